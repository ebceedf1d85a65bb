/*
 * Language object whose ID, SpringDataQL, is what the tests expect injected.
 */
package com.intellij.spring.data.jpa.ql.language

import com.intellij.lang.Language

object SpringDataQLLanguage : Language("SpringDataQL")
