package app.di

import br.com.alvebex.clips.viewmodel.ClipsViewModel
import data.ClipsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** kind 1 makes the ClipsRepository, 0 a ClipsViewModel on the repository. */
class DefinitionFactory(private val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        if (kind == 1) ClipsRepository() else ClipsViewModel(scope.get())
}
