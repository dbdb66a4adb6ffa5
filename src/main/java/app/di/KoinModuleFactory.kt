/*
 * Acts as one lambda object whose behavior is picked by the kind given at construction. Kind 0
 * registers ClipsRepository as a singleton in a Koin module, kind 1 registers ClipsViewModel as a
 * factory, and any other kind sets a content description on a Compose semantics receiver. Each
 * call casts its argument to what its kind expects, so the wrong receiver throws
 * ClassCastException. Every call returns Unit.
 */
@file:OptIn(KoinInternalApi::class)

package app.di

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import br.com.alvebex.clips.viewmodel.ClipsViewModel

import data.ClipsRepository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.a_3

class KoinModuleFactory(private val kind: Int) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val module = obj as Module
                val definition = DefinitionFactory(1)
                val beanDefinition = BeanDefinition(
                    Ub.a_2.e,
                    ClipsRepository::class,
                    null,
                    definition,
                    Kind.Singleton,
                    emptyList()
                )
                val instance = SingleInstanceFactory(beanDefinition)
                // indexPrimaryType records the instance factory under the bean's primary type, so
                // a lookup of ClipsRepository from this module resolves to this singleton.
                module.indexPrimaryType(instance)
                // When a_3 is set, the singleton instance is also added to eagerInstances, besides
                // normal registration.
                if (module.a_3) {
                    module.eagerInstances.add(instance)
                }
            }

            1 -> {
                val module = obj as Module
                val definition = DefinitionFactory(0)
                val beanDefinition = BeanDefinition(
                    Ub.a_2.e,
                    ClipsViewModel::class,
                    null,
                    definition,
                    Kind.Factory,
                    emptyList()
                )
                // A Factory definition builds a new ClipsViewModel on each lookup, so there is no
                // single instance to add to eagerInstances.
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }

            else -> {
                val scope = obj as SemanticsPropertyReceiver
                scope.contentDescription = "Localized Description"
            }
        }
        // Unit satisfies the Any return type, and callers get no useful value back.
        return Unit
    }
}
