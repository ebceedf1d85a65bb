/*
 * QL model that holds only the PSI element it was made for.
 */
package com.intellij.spring.data.ql

import com.intellij.jpa.ql.model.QlModel
import com.intellij.psi.PsiElement

class SpringDataDomainModel(val context: PsiElement) : QlModel
