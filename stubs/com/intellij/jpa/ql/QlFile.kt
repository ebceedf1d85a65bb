// Stand-in for the host IDE.
package com.intellij.jpa.ql

import com.intellij.jpa.ql.model.QlModel
import com.intellij.openapi.util.Key

interface QlFile {
  companion object {
    @JvmField val PERSISTENCE_MODEL_KEY = Key<QlModel>("PERSISTENCE_MODEL_KEY")
  }
}
