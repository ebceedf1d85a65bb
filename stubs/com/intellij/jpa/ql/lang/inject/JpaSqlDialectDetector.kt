// Stand-in for the host IDE.
package com.intellij.jpa.ql.lang.inject

import com.intellij.lang.Language
import com.intellij.psi.PsiElement
import java.util.ServiceLoader

interface JpaSqlDialectDetector {
  fun detectSqlDialect(psiElement: PsiElement): Language?

  companion object {
    fun detectSqlDialect(psiElement: PsiElement) = ServiceLoader.load(JpaSqlDialectDetector::class.java).firstNotNullOfOrNull { it.detectSqlDialect(psiElement) }
  }
}
