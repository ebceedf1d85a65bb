/*
 * Reads spring.datasource.url from the module's src/main/resources/application.properties and
 * matches its jdbc subprotocol, ignoring case, to a registered language ID; a missing file, URL or
 * match gives null.
 */
package com.intellij.spring.data.commons.util

import com.intellij.lang.Language
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiElement
import java.util.Properties

object SpringDataQueryDialectsUtil {

  @JvmStatic
  fun getTargetSqlDialect(psiElement: PsiElement): Language? {
    val module = ModuleUtilCore.findModuleForPsiElement(psiElement) ?: return null
    val file = module.moduleNioFile.resolveSibling("src/main/resources/application.properties").toFile()
    if (!file.isFile) return null
    val url = Properties().apply { file.reader().use(::load) }.getProperty("spring.datasource.url")
    if (url?.startsWith("jdbc:") != true) return null
    val subProtocol = url.split(':')[1]
    return Language.getRegisteredLanguages().firstOrNull { it.id.equals(subProtocol, ignoreCase = true) }
  }
}
