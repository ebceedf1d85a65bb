// Stand-in for the host IDE.
package com.intellij.psi

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key

open class PsiElement(val parent: PsiElement?) {
  open val project: Project get() = parent!!.project
  open val module: Module? get() = parent?.module
  val originalElement get() = this
  private val userData = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getUserData(key: Key<T>) = userData[key] as T?

  fun <T> putUserData(key: Key<T>, value: T?) {
    userData[key] = value
  }
}

class PsiAnnotation(val qualifiedName: String?, override val project: Project, override val module: Module?) : PsiElement(null) {
  internal val values = HashMap<String, PsiAnnotationMemberValue>()

  /**
   * Returns only set values here; IntelliJ's findAttributeValue also falls back to the attribute's
   * declared default.
   */
  fun findAttributeValue(name: String) = values[name]
}

open class PsiAnnotationMemberValue(val annotation: PsiAnnotation, val name: String?, val value: Any) : PsiElement(annotation) {
  init {
    annotation.values[name ?: "value"] = this
  }
}

class PsiLanguageInjectionHost(annotation: PsiAnnotation, name: String?, text: String) : PsiAnnotationMemberValue(annotation, name, text)
