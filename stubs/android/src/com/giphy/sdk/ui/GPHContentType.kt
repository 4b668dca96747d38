// Stand-in for the Giphy UI SDK's content types (the Giphy UI SDK is not served).
package com.giphy.sdk.ui

enum class GPHContentType {
    gif
}
