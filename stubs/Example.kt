// Stand-in for the host IDE: does the host's part as the program's start.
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
  val hosts = args.drop(2).mapNotNull { arg ->
    val name = Regex("^\\w+(?==)").find(arg)?.value
    val value = if (name == null) arg else arg.substringAfter('=')
    val flag = value.toBooleanStrictOrNull()
    if (flag != null) null.also { PsiAnnotationMemberValue(annotation, name, flag) }
    else arg to PsiLanguageInjectionHost(annotation, name, value)
  }
  val contributors = ServiceLoader.load(LanguageInjectionContributor::class.java)
  for ((arg, host) in hosts) {
    val language = contributors.firstNotNullOfOrNull { it.getInjection(host) }?.injectedLanguage?.id
    println("$arg -> $language, ${host.getUserData(QlFile.PERSISTENCE_MODEL_KEY)?.javaClass?.simpleName}")
  }
}
