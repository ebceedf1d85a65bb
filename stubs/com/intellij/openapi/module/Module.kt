// Stand-in for the host IDE.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import java.nio.file.Path

class Module(val moduleNioFile: Path)

object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement) = element.module
}
