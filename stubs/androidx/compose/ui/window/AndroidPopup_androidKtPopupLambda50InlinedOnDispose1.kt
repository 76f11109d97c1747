// Stand-in for the dispose handle Jetpack Compose's Popup returns from its effect (a merged class in the served library).
package androidx.compose.ui.window

class AndroidPopup_androidKtPopupLambda50InlinedOnDispose1
