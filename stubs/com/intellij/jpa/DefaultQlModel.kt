// Stand-in for the host IDE.
package com.intellij.jpa

import com.intellij.jpa.ql.model.QlModel
import com.intellij.openapi.module.Module

class DefaultQlModel(flag: Boolean, val module: Module) : QlModel
