/*
 * Loads the app's strings for the device language from an XML file into a table keyed by string
 * id. The constructor cuts the default locale's language code to its base part, finds a matching
 * index, and reads data/lng/<language>/strings.xml, or the default folder's file when that one is
 * missing. parseStrings reads the whole file into a growing buffer, parses it, and keeps each
 * element's id and cleaned-up text.
 */
package app.localization;

import androidx.activity.result.d_2;

import com.badlogic.gdx.utils.SerializationException;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;

import n3.Parser;
import n3.Streams;
import n3.Table;

import app.App;

import q2.FileInfo;

public final class Localizer {
	public Table<String, String> strings = new Table<>();

	public String language;
	public int languageIndex;

	public Localizer() {
		// Lowercased under the English locale so case rules of the device locale cannot change the
		// code.
		language = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);

		//remove dialect suffix
		if (language.contains("_"))
			language = language.substring(0, language.indexOf("_"));

		//remove dialect suffix
		if (language.contains("-"))
			language = language.substring(0, language.indexOf("-"));

		languageIndex = 0;

		// The first matching index wins, ignoring case; with no match languageIndex stays 0.
		for (int i : d_2._values())
			if (d_2.b(i).equalsIgnoreCase(language)) {
				languageIndex = i;
				break;
			}

		// 0 means no known language matched; use the fallback entry
		if (languageIndex == 0)
			languageIndex = 2;

		// The path uses the cut language code, so "en-US" and "en_US" both read
		// data/lng/en/strings.xml.
		var stringsFile = App.files.get("data/lng/" + language + "/strings.xml");

		if (stringsFile.exists())
			strings = parseStrings(stringsFile);
		else {
			App.logger.log("Localization file", "not found: " + stringsFile.path());
			strings = parseStrings(App.files.get("data/lng/default/strings.xml"));
		}
	}

	public static Table parseStrings(FileInfo source) {
		Parser parser = new Parser();
		Parser.Result parsed;

		try {
			Reader reader = source.reader("UTF-8");

			try {
				char[] data = new char[1024];
				int offset = 0;

				while (true) {
					// When offset reaches the buffer end, zero chars are requested and 0 comes
					// back, which doubles the buffer; a 1500-char file fills 1024 chars, grows to
					// 2048, then reads the rest.
					int length = reader.read(data, offset, data.length - offset);

					if (length == -1) break;
					if (length == 0) {
						char[] newData = new char[data.length * 2];
						System.arraycopy(data, 0, newData, 0, data.length);
						data = newData;
					} else
						offset += length;
				}

				parsed = parser.parse(data, offset);
			} catch (IOException ex) {
				throw new SerializationException(ex);
			} finally {
				Streams.close(reader);
			}
		} catch (Exception ex) {
			// This also catches the SerializationException thrown above, so every failure is
			// wrapped again with the file name.
			throw new SerializationException("Error parsing file: " + source, ex);
		}

		Table<String, String> stringsTemp = new Table<>();

		String stringID, stringValue, wrongSubString1, wrongSubString2;

		for (int i = 0; i < (parsed.items != null ? parsed.items.size : 0); i++) {
			stringID = "";

			// the id is the value of the element's last attribute
			Table.Entries entries = parsed.get(i).keys.entries();
			// Only the last attribute's value is kept; with no attributes the id stays empty.
			while (entries.hasNext()) {
				stringID = (String) ((Table.Entry) entries.next()).value;
			}

			stringValue = parsed.get(i).text;

			if (stringValue != null) {
				wrongSubString1 = "  ";
				wrongSubString2 = " ";

				stringValue = stringValue.replaceAll("\n", "");
				stringValue = stringValue.replaceAll("\r", "");
				stringValue = stringValue.replaceAll("\t", "");
				// Run twice so four spaces shrink to two, then to one.
				stringValue = stringValue.replace(wrongSubString1, wrongSubString2);
				stringValue = stringValue.replace(wrongSubString1, wrongSubString2);
			}

			stringsTemp.put(stringID, stringValue);
		}

		return stringsTemp;
	}
}
