/*
 * Converts Kotlin reflection types into Java reflection types and formats Java type names. The
 * class itself hands out whatever value the shared holder currently produces. Conversion
 * dispatches on the classifier. Generic classes become parameterized types whose arguments are all
 * star wildcards, and nesting is handled by recursing into the declaring class.
 */
package talnolor

import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection

class ReflectionTypes : ValueProvider {

    override fun provide(): Any = ValueSourceHolder.instance.get().value()

    companion object {
        @JvmStatic
        fun typeName(type: Type): String =
            if (type is Class<*>) {
                // For arrays, the sequence walks component types down to the element type. For
                // int[][] the sequence is int[][], int[], int, which gives "int" plus 2 × "[]".
                if (type.isArray) {
                    val unwrap = generateSequence(type) { it.componentType }
                    unwrap.last().name + "[]".repeat(unwrap.count() - 1)
                } else {
                    type.name
                }
            } else {
                type.toString()
            }

        @JvmStatic
        fun toJavaType(type: KType, isAnnotated: Boolean): Type {
            val classifier = type.classifier
            return when(classifier) {
                is KTypeParameter -> TypeVariableImpl(classifier)
                is KClass<*> -> {
                    // When isAnnotated is set, primitive classifiers map to their boxed class, for
                    // example Int to java.lang.Integer rather than int.
                    val jClass = if (isAnnotated) classifier.javaObjectType else classifier.java
                    val arguments = type.arguments

                    when {
                        arguments.isEmpty() -> jClass

                        jClass.isArray -> {
                            if (!jClass.componentType.isPrimitive) {
                                // The array class is returned as is. For arrays with non-primitive
                                // components, this step only requires that at least one type
                                // argument exists.
                                arguments.firstOrNull() ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
                            }
                            jClass
                        }

                        else -> parameterizedType(jClass, arguments)
                    }
                }
                else -> throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
        }

        @JvmStatic
        fun parameterizedType(jClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeImpl {
            val ownerClass = jClass.declaringClass
            // A top-level class gets no owner. A static nested class gets its raw declaring class
            // as owner.
            return if (ownerClass == null) {
                ParameterizedTypeImpl(jClass, null, arguments.map { it.wildcardType() })
            } else if (Modifier.isStatic(jClass.modifiers)) {
                ParameterizedTypeImpl(jClass, ownerClass, arguments.map { it.wildcardType() })
            } else {
                // For inner classes, the arguments list this class's own parameters first and the
                // owner's after them. With Outer<A>.Inner<B> and arguments [B, A], Inner takes [B]
                // and the recursive call gives Outer [A]. If there are fewer arguments than type
                // parameters, subList throws.
                val size = jClass.typeParameters.size
                val ownerParameterized =
                    parameterizedType(ownerClass, arguments.subList(size, arguments.size))
                val ownTypeArguments = arguments.subList(0, size).map { it.wildcardType() }
                ParameterizedTypeImpl(jClass, ownerParameterized, ownTypeArguments)
            }
        }

        @JvmStatic
        fun KType.javaType(): Type {
            // Uses the Java type a KTypeBase already carries, and builds one only when that is
            // absent.
            return (this as? KTypeBase)?.javaType ?: toJavaType(this, isAnnotated = false)
        }

        // Every type argument is represented as a star projection.
        @JvmStatic
        fun KTypeProjection.wildcardType(): Type {
            return WildcardTypeImpl.STAR
        }
    }
}
