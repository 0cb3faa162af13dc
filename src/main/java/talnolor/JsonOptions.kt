/*
 * Lambda that sets a, d, n and o true and e and p false; ContentNegotiationInstaller applies it.
 */
package talnolor

public val JsonOptions: (JsonBuilder) -> Unit = { jsonBuilder: JsonBuilder ->
    jsonBuilder.a=true
    jsonBuilder.d=true
    jsonBuilder.n=true
    jsonBuilder.o=true
    jsonBuilder.e=false
    jsonBuilder.p=false
}
