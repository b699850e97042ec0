/*
 * Checks that the default PageBundle has no entries and a title equal to the empty string, and
 * that parser() returns the same non-null instance on repeated calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageBundleTest {

    @Test
    public void defaultInstanceIsEmptyAndParserIsShared() {
        PageBundle bundle = PageBundle.getDefaultInstance();
        assertTrue(bundle.entries.isEmpty());
        assertEquals("", bundle.title);
        assertNotNull(PageBundle.parser());
        assertSame(PageBundle.parser(), PageBundle.parser());
    }
}
