@file:JvmName("BackgroundHelper")

package app.flow.builder

import app.data.repository.MreyskGarRepository
import app.data.repository.MreyskGasRepository
import app.data.repository.source.DataSource
import app.feature.data.repository.MreyskFyhRepository
import com.gerinhgd.kdfdss.MREYSKGAR
import com.gerinhgd.kdfdss.MREYSKGAS
import com.app.ui.auth.MREYSKFYH
import u3180u315eu314eu3180u3156u314eu314eu314eu3180u3180.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u3156u314eu314eu3180u3180u315eu314eu314eu314e.u3156u314eu314eu3180u3180u315eu314eu314eu314e_2
import u3180u315eu314eu3180u3156u314eu314eu314eu3180u3180.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u3156u314eu314eu3180u3180u315eu314eu314eu314e.u3180u3180u3180u3180u3180u3156u3180u3156u315e_2
import u3180u315eu314eu3180u3156u314eu314eu314eu3180u3180.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u3156u314eu314eu3180u3180u315eu314eu314eu314e.u315eu315eu315eu3156u3156u314eu3156_2
import u3180u315eu314eu3180u3156u314eu314eu314eu3180u3180.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u315eu315eu315eu3156u3156u314eu3156.ㆀㆀㆀㆀㆀㅖㆀㅖㅞ
import u3180u315eu314eu3180u3156u314eu314eu314eu3180u3180.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.u3180u3180u3180u3180u3180u3156u3180u3156u315e.u314eu314eu315eu314eu314e.u315eu314eu3156u315eu3156u3156u314eu3156u314eu315e.ㅎㅎㅞㅎㅎ

// View models, declared as factories and marked as view model definitions
val viewModelSpec = ㆀㆀㆀㆀㆀㅖㆀㅖㅞ {
    val mreyskGasDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MREYSKGAS>(null, null, MREYSKGAS::class)
    // The repository is looked up by its class with both other arguments null, so it resolves to
    // the one MreyskGasRepository entry in repositorySpec.
    mreyskGasDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MREYSKGAS(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(MreyskGasRepository::class, null, null)) }
    // View models use the Factory kind here, while everything in repositorySpec uses Single.
    mreyskGasDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Factory)
    ㅎㅎㅞㅎㅎ(mreyskGasDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))
    // Only the entries in viewModelSpec make this extra call after registration; none of the entries
    // in repositorySpec do.
    mreyskGasDefinition.ㅎㅎㅞㅎㅎ()

    val mreyskGarDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MREYSKGAR>(null, null, MREYSKGAR::class)
    mreyskGarDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MREYSKGAR(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(MreyskGarRepository::class, null, null)) }
    mreyskGarDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Factory)
    ㅎㅎㅞㅎㅎ(mreyskGarDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))
    mreyskGarDefinition.ㅎㅎㅞㅎㅎ()

    val mreyskFyhDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MREYSKFYH>(null, null, MREYSKFYH::class)
    mreyskFyhDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MREYSKFYH(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(MreyskFyhRepository::class, null, null)) }
    mreyskFyhDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Factory)
    ㅎㅎㅞㅎㅎ(mreyskFyhDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))
    mreyskFyhDefinition.ㅎㅎㅞㅎㅎ()
}

// Single instances; every repository is built on the one shared DataSource
val repositorySpec = ㆀㆀㆀㆀㆀㅖㆀㅖㅞ {
    val dataSourceDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<DataSource>(null, null, DataSource::class)
    // DataSource is built with no arguments and asks for nothing, so it depends on no other entry.
    dataSourceDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { DataSource() }
    dataSourceDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Single)
    ㅎㅎㅞㅎㅎ(dataSourceDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))

    val gasRepositoryDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MreyskGasRepository>(null, null, MreyskGasRepository::class)
    // Each repository asks for DataSource by class alone, so all three resolve to the same
    // DataSource entry above.
    gasRepositoryDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MreyskGasRepository(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(DataSource::class, null, null)) }
    gasRepositoryDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Single)
    ㅎㅎㅞㅎㅎ(gasRepositoryDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))

    val garRepositoryDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MreyskGarRepository>(null, null, MreyskGarRepository::class)
    garRepositoryDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MreyskGarRepository(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(DataSource::class, null, null)) }
    garRepositoryDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Single)
    ㅎㅎㅞㅎㅎ(garRepositoryDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))

    val fyhRepositoryDefinition = u3180u3180u3180u3180u3180u3156u3180u3156u315e_2<MreyskFyhRepository>(null, null, MreyskFyhRepository::class)
    fyhRepositoryDefinition.ㅎㆀㅞㅞㆀㅞㅖㅞ { MreyskFyhRepository(ㅖㅎㅎㆀㆀㅞㅎㅎㅎ(DataSource::class, null, null)) }
    fyhRepositoryDefinition.ㅖㅎㅖㆀㅎㆀㅞ(u315eu315eu315eu3156u3156u314eu3156_2.Single)
    ㅎㅎㅞㅎㅎ(fyhRepositoryDefinition, u3156u314eu314eu3180u3180u315eu314eu314eu314e_2(false, false))
}

/**
 * Both specs are listed together because the view models in viewModelSpec ask for repository types
 * that only repositorySpec registers, so neither one works on its own.
 */
val allSpecs = listOf(viewModelSpec, repositorySpec)
