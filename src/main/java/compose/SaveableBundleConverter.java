/*
 * Saves Compose saveable state for the platform registry by copying each key's value list from
 * performSave into a Bundle under the same key.
 */
package compose;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.savedstate.SavedStateRegistry;

public final class SaveableBundleConverter implements SavedStateRegistry.SavedStateProvider {
    public final SaveableStateRegistry registry;
    
    public SaveableBundleConverter(SaveableStateRegistry registry) {
        super();
        this.registry = registry;
    }
    
    @Override
    public final Bundle saveState() {
        Map<String, List<Object>> map = registry.performSave();
        Bundle bundle = new Bundle();
        // The map is cast to LinkedHashMap, so any other map type throws ClassCastException;
        // entries are written in its iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) map).entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // An ArrayList is stored as is, while any other list is first copied into a new
            // ArrayList, the only list type this Bundle call takes.
            bundle.putParcelableArrayList(key,
                    value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
        }
        return bundle;
    }
}
