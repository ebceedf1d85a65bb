/*
 * Runs the contributors that ServiceLoader finds against stub annotations whose module file sits
 * in a temporary folder, so files created there change the outcome; each check compares the
 * injected language ID and, through model, the persistence model left on the host.
 */
package com.intellij.spring.data.ql

import com.intellij.jpa.DefaultQlModel
import com.intellij.jpa.ql.QlFile
import com.intellij.lang.Language
import com.intellij.lang.injection.general.LanguageInjectionContributor
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import java.util.ServiceLoader

class SpringDataQLInjectorTest {
  @get:Rule val folder = TemporaryFolder()
  /**
   * Overwritten by each inject call, so a check sees only the latest call's model.
   */
  private var model: Any? = null

  private fun inject(annotation: String = "org.springframework.data.jpa.repository.Query", name: String? = null, nativeQuery: Boolean = false, isDefault: Boolean = false): String? {
    // The module file sits in the folder root, so sibling paths such as src/main/resources resolve
    // inside it.
    val psi = PsiAnnotation(annotation, Project(isDefault), Module(folder.root.toPath().resolve("m.iml")))
    PsiAnnotationMemberValue(psi, "nativeQuery", nativeQuery)
    val host = PsiLanguageInjectionHost(psi, name, "q")
    val injection = ServiceLoader.load(LanguageInjectionContributor::class.java).firstNotNullOfOrNull { it.getInjection(host) }
    return injection?.injectedLanguage?.id.also { model = host.getUserData(QlFile.PERSISTENCE_MODEL_KEY) }
  }

  @Test fun jpaQueries() {
    assertEquals("SpringDataQL", inject())
    assertTrue(model is SpringDataDomainModel)
    // Once persistence.xml exists, the stored model changes from SpringDataDomainModel to
    // DefaultQlModel.
    folder.newFolder("src", "main", "resources", "META-INF").resolve("persistence.xml").createNewFile()
    assertEquals("SpringDataQL", inject(name = "countQuery"))
    assertTrue(model is DefaultQlModel)
    assertNull(inject(name = "name"))
    assertNull(inject("org.example.Query"))
    assertNull(inject(isDefault = true))
  }

  @Test fun nativeQueries() {
    // No SQL language is registered yet, so a native query gets no injection.
    assertNull(inject(nativeQuery = true))
    assertEquals("SpringDataQL", inject())
    Language("SQL")
    assertEquals("SQL", inject(nativeQuery = true))
    Language("PostgreSQL")
    folder.newFolder("src", "main", "resources").resolve("application.properties").writeText("spring.datasource.url=jdbc:postgresql://h/db")
    // postgresql from the URL picks the PostgreSQL language.
    assertEquals("PostgreSQL", inject("org.springframework.data.jdbc.repository.query.Query"))
    assertEquals("PostgreSQL", inject("org.springframework.data.jpa.repository.NativeQuery"))
  }
}
