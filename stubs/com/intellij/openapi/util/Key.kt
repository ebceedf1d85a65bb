// Stand-in for the host IDE.
package com.intellij.openapi.util

class Key<T>(val name: String)
