// Stand-in for the host IDE.
package com.intellij.jam.model.util

import com.intellij.psi.PsiAnnotationMemberValue

object JamCommonUtil {
  @JvmStatic fun <T> getObjectValue(value: PsiAnnotationMemberValue, type: Class<T>): T? = type.cast(value.value.takeIf(type::isInstance))
}
