// Stand-in for the host IDE.
package com.intellij.jpa.ql.model

interface QlModel
