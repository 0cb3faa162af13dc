/*
 * Class view that exposes qualified and simple names and an instance check.
 */
package talnolor;

public interface ReflectedClass<T> extends DeclarationContainer, AnnotatedDeclaration, ClassifierDeclaration {
    String getQualifiedName();

    String getSimpleName();

    @Override
    int hashCode();

    boolean isInstance(Object value);
}
