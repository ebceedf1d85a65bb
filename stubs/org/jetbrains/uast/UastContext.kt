// Stand-in for the host IDE.
package org.jetbrains.uast

import com.intellij.psi.*

class UElement(val sourcePsi: PsiElement)

class UAnnotation(val javaPsi: PsiAnnotation) { val qualifiedName get() = javaPsi.qualifiedName }

/**
 * Never null here, unlike IntelliJ's toUElement, which can return null.
 */
fun PsiElement.toUElement() = UElement(this)

object UAnnotationUtils {
  @JvmStatic fun getContainingAnnotationEntry(uElement: UElement): Pair<PsiAnnotation, String?>? =
    (uElement.sourcePsi as? PsiAnnotationMemberValue)?.let { it.annotation to it.name }

  @JvmStatic fun getContainingUAnnotationEntry(uElement: UElement): Pair<UAnnotation, String?>? =
    getContainingAnnotationEntry(uElement)?.let { UAnnotation(it.first) to it.second }
}
