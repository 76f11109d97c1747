// Stand-in for a merged lambda class of Compose Material3 (Menu.kt); it holds the three values it captures and its id.
package androidx.compose.material3

class MenuKtExternalSyntheticLambda1(val a: Any?, val b: Any?, val c: Any?, val id: Int)
