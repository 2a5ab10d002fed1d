/*
 * Supplies view models built on the host activity's Application. getInstance reads the Application
 * from the activity, and create returns a BrowserViewModel for whatever class the
 * ViewModelProvider asks for.
 */
package common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.BrowserViewModel;

/** Makes the app's view models, which need the application. */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    public static ViewModelFactory getInstance(FragmentActivity activity) {
        return new ViewModelFactory(activity.getApplication());
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast hands the BrowserViewModel back as T without checking it against
        // modelClass.
        return (T) new BrowserViewModel(application);
    }
}
