/*
 * Writes a small strings.xml into a temporary folder and parses it with Localizer.parseStrings,
 * checking the keys, the whitespace handling and the empty element.
 */
package app.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import n3.Table;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import q2.FileInfo;

public class LocalizerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stringsAreKeyedByTheirAttributeWithLineBreaksAndTabsDroppedAndSpacesFolded() throws Exception {
        File file = folder.newFile("strings.xml");
        // "Tap to \n\t\tplay    now" loses the newline and tabs and becomes "Tap to play    now";
        // then the run of four spaces folds to one.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + "    <string name=\"PLAY\">Tap to \n\t\tplay    now</string>\n"
                + "    <string name=\"EMPTY\"></string>\n"
                + "</resources>\n", StandardCharsets.UTF_8);
        Table strings = Localizer.parseStrings(new FileInfo(file, FileType.Absolute));
        assertEquals("Tap to play now", strings.get("PLAY"));
        assertTrue(strings.containsKey("EMPTY"));
        // The empty element is kept as a key with a null value, so containsKey and get disagree
        // and size still counts it.
        assertNull(strings.get("EMPTY"));
        assertEquals(2, strings.size);
    }
}
