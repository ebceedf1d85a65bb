/*
 * Answers JPA SQL dialect detection requests by handing each PSI element to
 * SpringDataQueryDialectsUtil.
 */
package com.intellij.spring.data.ql

import com.intellij.jpa.ql.lang.inject.JpaSqlDialectDetector
import com.intellij.lang.Language
import com.intellij.psi.PsiElement
import com.intellij.spring.data.commons.util.SpringDataQueryDialectsUtil

internal class SpringJpaSqlDialectDetector : JpaSqlDialectDetector {

  /**
   * Passes the helper's result through unchanged, so a null from it means no dialect is detected.
   */
  override fun detectSqlDialect(psiElement: PsiElement): Language? = SpringDataQueryDialectsUtil.getTargetSqlDialect(psiElement)

}
