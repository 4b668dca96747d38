// Stand-in for the Giphy UI SDK's themes (the Giphy UI SDK is not served).
package com.giphy.sdk.ui.themes

enum class GPHTheme {
    Light, Dark
}
