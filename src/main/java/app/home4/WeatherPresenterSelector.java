/*
 * Picks a row presenter per item in a leanback list: a CurrentWeatherInfo item gets the presenter
 * built with 1, and any other object, null included, gets the one built with 0. Both presenters
 * are created once per selector and reused for every item.
 */
package app.home4;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;

public final class WeatherPresenterSelector extends PresenterSelector {
    public final HomeRowPresenter defaultPresenter = new HomeRowPresenter(0);
    public final HomeRowPresenter weatherPresenter = new HomeRowPresenter(1);

    public WeatherPresenterSelector(QuickMenuAdapter adapter) {
    }

    @Override
    public final Presenter getPresenter(Object object) {
        return object instanceof CurrentWeatherInfo ? weatherPresenter : defaultPresenter;
    }
}
