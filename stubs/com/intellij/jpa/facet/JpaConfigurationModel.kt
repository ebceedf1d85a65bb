// Stand-in for the host IDE.
package com.intellij.jpa.facet

import com.intellij.openapi.module.Module
import java.nio.file.Files

object JpaConfigurationModel {
  @JvmStatic fun hasJpaSupport(module: Module) = Files.exists(module.moduleNioFile.resolveSibling("src/main/resources/META-INF/persistence.xml"))
}
