/*
 * Shows a subscription purchase screen where the user picks a monthly or yearly plan and starts
 * payment through PurchaseViewModel. onCreate inflates the binding, sets up the toolbar and legal
 * links, and asks the view model to fetch subscriptions. It then wires clicks and LiveData
 * observers. Clicks send plan selections and the payment launch to the view model. Observers write
 * prices, highlight the chosen plan, show errors as toasts, and on success return RESULT_OK and
 * close. The ScreenView from the launch intent is passed to the view model as a parameter.
 */
package com.syvitia.app.music.presentation.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityPurchaseBinding
import com.syvitia.app.music.utils.analytics.ScreenView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PurchaseActivity : AppCompatActivity() {

    /**
     * The lambda runs lazily on first access of viewModel, so the extras are read then; a missing
     * or non-ScreenView extra passes null.
     */
    private val viewModel by viewModel<PurchaseViewModel> {
        parametersOf(intent.extras?.getSerializable(KEY_SCREEN_VIEW) as? ScreenView)
    }

    companion object {

        const val PURCHASE_REQUEST_CODE = 100
        private const val KEY_SCREEN_VIEW = "key_screen_view"

        /**
         * Stores the ScreenView as a Serializable extra under KEY_SCREEN_VIEW, which the viewModel
         * delegate reads back.
         */
        fun createLaunchIntent(activity: Activity, screenView: ScreenView) =
            Intent(activity, PurchaseActivity::class.java).apply {
                putExtra(KEY_SCREEN_VIEW, screenView)
            }
    }

    private lateinit var binding: ActivityPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initLinks()
        // Observers are registered after this call, but LiveData gives each new observer its
        // current value once the activity is started, so results that arrive in between still
        // reach the UI.
        viewModel.fetchSubscriptions()

        binding.purchaseMonthSubscription.setOnClickListener {
            viewModel.selectSubscription(SubscriptionType.MONTH)
        }
        binding.purchaseYearSubscription.setOnClickListener {
            viewModel.selectSubscription(SubscriptionType.YEAR)
        }
        binding.purchaseFreeTrialButton.setOnClickListener {
            viewModel.launchPaymentFlow(this)
        }

        viewModel.selectedSubscription.observe(this) { subscription ->
            subscription?.price?.let { price ->
                val automaticBillAttentionText = when (subscription.type) {
                    SubscriptionType.MONTH -> getString(
                        R.string.automatic_bill_attention_month,
                        price
                    )
                    else -> getString(R.string.automatic_bill_attention_year, price)
                }
                binding.purchaseAutomaticBillTv.text = automaticBillAttentionText
            } ?: run {
                binding.purchaseYearPrice.text = ""
            }
            // Both plan views are updated on every emission; a null subscription deselects both.
            binding.purchaseMonthSubscription.setSubscriptionSelected(
                subscription?.type == SubscriptionType.MONTH
            )
            binding.purchaseYearSubscription.setSubscriptionSelected(
                subscription?.type == SubscriptionType.YEAR
            )
        }
        viewModel.monthSubscription.observe(this) { skuDetails ->
            skuDetails?.let {
                binding.purchaseMonthPrice.text =
                    getString(R.string.month_price, skuDetails.price)
            }
        }
        viewModel.yearSubscription.observe(this) { skuDetails ->
            skuDetails?.let {
                // Every non-null yearly SKU selects YEAR, so the yearly plan becomes the default
                // and replaces a monthly choice if this emits again.
                viewModel.selectSubscription(SubscriptionType.YEAR)
                binding.purchaseYearPrice.text = getString(R.string.year_price, skuDetails.price)
            }
        }
        // A null message falls back to the generic retry text.
        viewModel.errorLiveData.observe(this) { message ->
            Toast.makeText(
                this,
                message ?: getString(R.string.please_try_again),
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.purchaseSuccessLiveData.observe(this) {
            // The result is set before finish so the launching activity receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A selected plan uses the button background, an unselected one the plain rectangle.
     */
    private fun LinearLayout.setSubscriptionSelected(state: Boolean) {
        if (state) {
            setBackgroundResource(R.drawable.bg_white_rect_button)
        } else {
            setBackgroundResource(R.drawable.bg_white_rect)
        }
    }

    private fun initLinks() {
        // The HTML string resources become spans, and LinkMovementMethod makes their anchors
        // clickable.
        binding.purchasePrivacyPolicyTv.text =
            HtmlCompat.fromHtml(getString(R.string.privacy_policy_link), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.purchasePrivacyPolicyTv.movementMethod = LinkMovementMethod.getInstance()

        binding.purchaseTermsOfUseTv.text =
            HtmlCompat.fromHtml(getString(R.string.terms_of_use_link), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.purchaseTermsOfUseTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupToolbar() = with(binding) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // A blank title leaves only the up arrow in the toolbar.
            title = ""
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Up behaves like back and sets no result, so the caller gets the default RESULT_CANCELED.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
