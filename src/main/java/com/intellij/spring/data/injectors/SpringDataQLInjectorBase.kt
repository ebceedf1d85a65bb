/*
 * Base for injection contributors: getInjection acts only on injection hosts the subclass accepts,
 * calls the subclass's processInjection hook, then returns an Injection of the language the
 * subclass picks for that host.
 */
package com.intellij.spring.data.injectors

import com.intellij.lang.Language
import com.intellij.lang.injection.general.Injection
import com.intellij.lang.injection.general.LanguageInjectionContributor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost

abstract class SpringDataQLInjectorBase : LanguageInjectionContributor {

  override fun getInjection(context: PsiElement): Injection? {
    if (context !is PsiLanguageInjectionHost || !isSuitableForInjection(context)) return null
    processInjection(context)
    return Injection(getLanguageToInject(context))
  }

  /**
   * Returning false makes getInjection return null before either other hook runs.
   */
  protected abstract fun isSuitableForInjection(host: PsiLanguageInjectionHost): Boolean

  protected abstract fun getLanguageToInject(host: PsiLanguageInjectionHost): Language

  protected abstract fun processInjection(host: PsiLanguageInjectionHost)
}
