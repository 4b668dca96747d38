// Stand-in for the Giphy UI SDK's dialog settings (the Giphy UI SDK is not served).
package com.giphy.sdk.ui

import com.giphy.sdk.ui.themes.GPHTheme

data class GPHSettings(val theme: GPHTheme = GPHTheme.Light)
