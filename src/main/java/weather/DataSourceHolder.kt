package weather

import viewmodel.WeatherViewModel

/** Holds the weather source that background work reads. */
object DataSourceHolder {
    val key: WeatherViewModel.WeatherSource by lazy { WeatherViewModel().dataSource }
}
