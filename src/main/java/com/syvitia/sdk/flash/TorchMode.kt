/*
 * Torch states: none, unavailable, switched on or switched off.
 */
package com.syvitia.sdk.flash

enum class TorchMode{
    None,
    Unavailable,
    SwitchedOn,
    SwitchedOff
}
