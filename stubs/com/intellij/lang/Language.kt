// Stand-in for the host IDE.
package com.intellij.lang

open class Language(val id: String) {
  val displayName get() = id

  init {
    // Duplicate IDs overwrite here; IntelliJ throws on a repeated ID.
    languages[id] = this
  }

  companion object {
    private val languages = LinkedHashMap<String, Language>()

    @JvmStatic fun findLanguageByID(id: String) = languages[id]

    @JvmStatic fun getRegisteredLanguages() = languages.values
  }
}
