/*
 * Injects a query language into string literals held in Spring Data query annotations.
 * isSuitableForInjection filters hosts, getLanguageToInject picks the Spring Data QL language or
 * an SQL dialect, and processInjection stores a persistence model on the host under
 * QlFile.PERSISTENCE_MODEL_KEY. A host qualifies when it sits in the value or countQuery
 * attribute, or one with no name, of a listed annotation in a non-default project. The model comes
 * from the module's JPA support when present, otherwise from the element itself.
 */
package com.intellij.spring.data.ql;

import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.jpa.DefaultQlModel;
import com.intellij.jpa.facet.JpaConfigurationModel;
import com.intellij.jpa.ql.QlFile;
import com.intellij.jpa.ql.lang.inject.JpaSqlDialectDetector;
import com.intellij.jpa.ql.model.QlModel;
import com.intellij.lang.Language;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.spring.data.injectors.SpringDataQLInjectorBase;
import com.intellij.spring.data.jpa.ql.language.SpringDataQLLanguage;

import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UAnnotation;
import org.jetbrains.uast.UAnnotationUtils;
import org.jetbrains.uast.UastContextKt;

public final class SpringDataQLInjector extends SpringDataQLInjectorBase {
  public static final Set<String> QUERY_ANNOTATIONS = Set.of(
    // Annotations from Spring Data JPA
    "org.springframework.data.jpa.repository.Query",
    "org.springframework.data.jpa.repository.NativeQuery",
    // Annotation from Spring Data JDBC
    "org.springframework.data.jdbc.repository.query.Query"
  );

  static {
    // Make sure the Spring Data QL language is initialized
    SpringDataQLLanguage.INSTANCE.getDisplayName();
  }

  /**
   * Short-circuiting means isNativeQuery runs only for annotation hosts, and only when no SQL
   * language is registered.
   */
  @Override
  protected boolean isSuitableForInjection(@NotNull PsiLanguageInjectionHost host) {
    // A native query host qualifies only when a language with the ID SQL is
    // registered.
    return isQueryAnnotationHost(host) &&
           (Language.findLanguageByID("SQL") != null ||
            !isNativeQuery(host));
  }

  @Override
  protected @NotNull Language getLanguageToInject(@NotNull PsiLanguageInjectionHost host) {
    if (!isNativeQuery(host)) return SpringDataQLLanguage.INSTANCE;
    Language dialect = JpaSqlDialectDetector.Companion.detectSqlDialect(host);
    // requireNonNull is met for native hosts that passed isSuitableForInjection, since that filter
    // demands a registered SQL language.
    return (dialect != null) ? dialect : Objects.requireNonNull(Language.findLanguageByID("SQL"));
  }

  @Override
  protected void processInjection(@NotNull PsiLanguageInjectionHost host) {
    host.putUserData(QlFile.PERSISTENCE_MODEL_KEY, getQlModel(host));
  }

  private static boolean isQueryAnnotationHost(@NotNull PsiElement host) {
    // The parameter is typed PsiElement, so the cast target is checked here.
    if (!(host instanceof PsiLanguageInjectionHost)) {
      return false;
    }

    Pair<UAnnotation, String> annotationEntry = UAnnotationUtils.getContainingUAnnotationEntry(UastContextKt.toUElement(host));
    if (annotationEntry == null) return false;

    String annotationParamName = annotationEntry.getSecond();

    // With @Query(value = "...", countQuery = "...") both literals pass; a literal under any other
    // attribute name is rejected.
    if (annotationParamName != null &&
        !"value".equals(annotationParamName) &&
        !"countQuery".equals(annotationParamName)) {
      return false;
    }

    UAnnotation annotation = annotationEntry.getFirst();
    // Default-project hosts are excluded before the annotation name is compared against
    // QUERY_ANNOTATIONS.
    return !host.getProject().isDefault() && isQueryAnnotation(annotation);
  }

  private static boolean isQueryAnnotation(@NotNull UAnnotation annotation) {
    String name = annotation.getQualifiedName();
    return name != null && QUERY_ANNOTATIONS.contains(name);
  }

  private static boolean isNativeQuery(PsiLanguageInjectionHost host) {
    Pair<PsiAnnotation, String> annotationEntry = UAnnotationUtils.getContainingAnnotationEntry(UastContextKt.toUElement(host));
    if (annotationEntry == null) return false;

    PsiAnnotation annotation = annotationEntry.getFirst();

    String annotationFqn = annotation.getQualifiedName();
    // JPA @NativeQuery and the Spring Data JDBC @Query are always native
    if ("org.springframework.data.jpa.repository.NativeQuery".equals(annotationFqn) ||
        "org.springframework.data.jdbc.repository.query.Query".equals(annotationFqn)) return true;
    // Only the JPA @Query reaches here, and its nativeQuery flag is read only outside the default
    // project.
    if (annotation.getProject().isDefault()) return false;

    PsiAnnotationMemberValue nativeQueryMemberValue = annotation.findAttributeValue("nativeQuery");
    if (nativeQueryMemberValue == null) return false;

    // The value is null unless the attribute resolves to a Boolean, so nativeQuery = true yields
    // true and anything unresolvable yields false.
    Boolean value = JamCommonUtil.getObjectValue(nativeQueryMemberValue, Boolean.class);
    return value != null && value;
  }

  private static @NotNull QlModel getQlModel(PsiElement host) {
    PsiElement originalElement = host.getOriginalElement();
    Module module = ModuleUtilCore.findModuleForPsiElement(originalElement);
    // A module with JPA support gets a DefaultQlModel; a missing module or one without it falls
    // through to the domain model.
    if (module != null && JpaConfigurationModel.hasJpaSupport(module)) {
      return new DefaultQlModel(false, module);
    }
    return new SpringDataDomainModel(originalElement);
  }
}
