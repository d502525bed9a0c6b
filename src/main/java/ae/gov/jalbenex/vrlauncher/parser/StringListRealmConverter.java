/*
 * Gson deserializer that always produces an ArrayList of strings, accepting either a JSON array or
 * a single value.
 */
package ae.gov.jalbenex.vrlauncher.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StringListRealmConverter implements JsonDeserializer<ArrayList<String>> {
  
  
    @Override
    public ArrayList<String> deserialize(JsonElement json,
                                         Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
        String aString;
        ArrayList<String> aStringList = new ArrayList<>();

        // Each array element is converted through the context, so ["a","b"] gives [a, b] and an
        // empty array gives an empty list. Any non-array, such as "a", becomes the one-element
        // list [a].
        if (json.isJsonArray()) {
            for (JsonElement jsonElement : json.getAsJsonArray()) {
                aString = context.deserialize(jsonElement, String.class);
                aStringList.add(new String(aString));
            }
        } else {
            aString = context.deserialize(json, String.class);
            aStringList.add(new String(aString));
        }

        return aStringList;
    }

}
