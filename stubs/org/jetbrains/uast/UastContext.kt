// Stand-in for the host IDE.
package org.jetbrains.uast

import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiAnnotationMemberValue
import com.intellij.psi.PsiElement

class UElement(val sourcePsi: PsiElement)

class UAnnotation(val javaPsi: PsiAnnotation) {
  val qualifiedName: String? get() = javaPsi.qualifiedName
}

fun PsiElement.toUElement(): UElement = UElement(this)

object UAnnotationUtils {
  @JvmStatic fun getContainingAnnotationEntry(uElement: UElement): Pair<PsiAnnotation, String?>? =
    (uElement.sourcePsi as? PsiAnnotationMemberValue)?.let { Pair(it.annotation, it.name) }

  @JvmStatic fun getContainingUAnnotationEntry(uElement: UElement): Pair<UAnnotation, String?>? =
    getContainingAnnotationEntry(uElement)?.let { Pair(UAnnotation(it.first), it.second) }
}
