/*
 * Stores one Favorites row through FavoritesDao and reads it back by the id that insert returns.
 * The test checks that the id field and the creation time survive to the millisecond, and that the
 * picture keeps its pixels and size. A singer bitmap that was never set and the remark both come
 * back null. Writing and reading use separate open and close cycles on the same dao.
 */
package alan.angp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesDaoTest {

    @Test
    public void columnsReadBackWhatWasStored() {
        FavoritesDao dao = new FavoritesDao(RuntimeEnvironment.getApplication());
        Favorites page = new Favorites();
        page.setsID(20261216235959L);
        page.setDateCreateTime(new Date(1765929599123L));
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picture.setPixel(2, 1, Color.RED);
        page.setBmpPic(picture);
        page.setSongName("晴天练习曲");
        page.setRemark("not stored");
        dao.startWritableDatabase(true);
        long id = dao.insert(page);
        dao.closeDatabase();

        dao.startReadableDatabase();
        List<Favorites> rows = dao.queryList(null, "f_id = ?", new String[]{String.valueOf(id)}, null, null, null, null);
        Favorites read = rows.get(0);
        assertEquals(20261216235959L, read.getsID());
        assertEquals(new Date(1765929599123L), read.getDateCreateTime());
        // One red pixel in the corner and the width of 3 show the bitmap came back with its
        // content and size.
        assertEquals(Color.RED, read.getBmpPic().getPixel(2, 1));
        assertEquals(3, read.getBmpPic().getWidth());
        assertNull(read.getBmpSinger());
        // The remark was set before insert yet reads back null, so it is not among the stored
        // columns.
        assertNull(read.getRemark());
        dao.closeDatabase();
    }
}
