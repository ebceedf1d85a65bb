// Stand-in for the host IDE: the program's start.
import com.intellij.jpa.ql.QlFile
import com.intellij.lang.Language
import com.intellij.lang.injection.general.LanguageInjectionContributor
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import java.nio.file.Path
import java.util.ServiceLoader

fun main(args: Array<String>) {
  listOf("SQL", "H2", "MySQL", "PostgreSQL").forEach(::Language)
  val annotation = PsiAnnotation(args[1], Project(false), Module(Path.of(args[0], "module.iml")))
  val values = args.drop(2).associateWith { arg ->
    val (name, value) = Regex("(?:(\\w+)=)?(.*)").matchEntire(arg)!!.destructured
    val attribute = name.ifEmpty { null }
    value.toBooleanStrictOrNull()?.let { PsiAnnotationMemberValue(annotation, attribute, it) } ?: PsiLanguageInjectionHost(annotation, attribute, value)
  }
  // Contributors come from ServiceLoader here, whereas the IDE gets them from its registered
  // extension point.
  val contributors = ServiceLoader.load(LanguageInjectionContributor::class.java)
  for ((arg, host) in values.filterValues { it is PsiLanguageInjectionHost }) {
    val injection = contributors.firstNotNullOfOrNull { it.getInjection(host) }
    println("$arg -> ${injection?.injectedLanguage?.id}, ${host.getUserData(QlFile.PERSISTENCE_MODEL_KEY)?.javaClass?.simpleName}")
  }
}
