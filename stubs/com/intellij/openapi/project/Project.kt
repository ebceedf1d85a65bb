// Stand-in for the host IDE.
package com.intellij.openapi.project

class Project(val isDefault: Boolean)
