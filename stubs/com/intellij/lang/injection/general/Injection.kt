// Stand-in for the host IDE.
package com.intellij.lang.injection.general

import com.intellij.lang.Language
import com.intellij.psi.PsiElement

interface LanguageInjectionContributor {
  fun getInjection(context: PsiElement): Injection?
}

/**
 * A plain class here; IntelliJ's Injection is an interface.
 */
open class Injection(val injectedLanguage: Language)
