/*
 * Holds the fixed sample content for feed, profile and gallery screens: image address lists, name
 * and handle lists, notification lines, relative-time labels, drawable ids and category labels.
 * Everything is a public static array with no methods, so readers index the arrays directly. The
 * arrays have different lengths (from 4 to 78 entries) and many entries repeat, so position, not
 * content, tells two items apart. Because none of the fields is final, any class can swap an array
 * or overwrite an element, and that change is seen by every later reader for the life of the
 * process.
 */
package app.data;

import com.app.speedo7.R;

/**
 * Never instantiated for any purpose here; all members are static, so callers use the class name
 * directly.
 */
public class FeedSampleData {
    /**
     * Twenty-two remote image addresses, several repeated. A caller pairing this array with a
     * longer one by position must stop at 22: index 25 is valid in postImageUrls (27 entries) but
     * throws ArrayIndexOutOfBoundsException here.
     */
    public static String[] profileImageUrls = {
        "https://i.ytimg.com/vi/UTs0SvzUS3Y/maxresdefault.jpg",
        "https://glammpop.com/wp-content/uploads/2019/09/maxresdefault.jpg",
        "https://im.rediff.com/movies/2018/sep/19yami4.jpg",
        "https://media.vogue.in/wp-content/uploads/2020/01/Janhvi-Kapoor-in-a-red-sari-at-umang-1366x768.jpg",
        "https://wikibio.in/wp-content/uploads/2017/12/Janhvi-Kapoor.jpg",
        "https://screenbeauty.com/image/download/123521-mallika-sherawat-hot-original.jpg",
        "https://1.bp.blogspot.com/-9boSi2CBzyM/XS2ZQvK87pI/AAAAAAAAKU0/VD1Hcvtx0PwqoeP7wzLFG7SuV1X9mk0JwCLcBGAs/s1600/Thamanna.jpeg",
        "https://i.pinimg.com/736x/7e/cf/b4/7ecfb473f20ba66ed7b5af9c0ef93d29.jpg",
        "https://i.pinimg.com/736x/76/86/1c/76861c59814859264952416a58a006a4.jpg",
        "https://images.wallpapersden.com/image/download/janhvi-kapoor_66808_1280x720.jpg",
        "https://media.glamsham.com/download/wallpaper/celebrities/images/v/veena-malik-wallpaper-06-12x9.jpg",
        "https://i2.wp.com/www.socialnews.xyz/wp-content/uploads/2019/10/31/23a1d6babaedcdc5733bda0c6678f01a.jpg?fit=1125%2C1499&quality=90&zoom=1&ssl=1",
        "https://images1.livehindustan.com/uploadimage/library/2020/01/24/16_9/16_9_1/janhvi_kapoor_and_arjun_kapoor_ramp_walk_1579868348.jpg",
        "https://www.bombaytalkies.co/btadmin/images/news/201912091854170.jpg",
        "https://1.bp.blogspot.com/-8pVdRwC_0oI/XJXjS_WXydI/AAAAAAAABrU/QYk2tFzKRcI47grW4_mscnarx0KWGNdewCLcBGAs/s1600/anketa-maharana-instagram-pics-1.jpg",
        "https://i0.wp.com/www.socialnews.xyz/wp-content/uploads/2019/07/13/Actress-Tamannaah-Bhatia-Sexy-Insta-Stills-.png?quality=90&zoom=1&ssl=1",
        "https://1.bp.blogspot.com/-9boSi2CBzyM/XS2ZQvK87pI/AAAAAAAAKU0/VD1Hcvtx0PwqoeP7wzLFG7SuV1X9mk0JwCLcBGAs/s1600/Thamanna.jpeg",
        "https://1.bp.blogspot.com/-9boSi2CBzyM/XS2ZQvK87pI/AAAAAAAAKU0/VD1Hcvtx0PwqoeP7wzLFG7SuV1X9mk0JwCLcBGAs/s1600/Thamanna.jpeg",
        "https://i.pinimg.com/736x/7e/cf/b4/7ecfb473f20ba66ed7b5af9c0ef93d29.jpg",
        "https://i.pinimg.com/736x/76/86/1c/76861c59814859264952416a58a006a4.jpg",
        "https://images.wallpapersden.com/image/download/janhvi-kapoor_66808_1280x720.jpg",
        "https://im.rediff.com/movies/2018/sep/19yami4.jpg"
    };

    /**
     * Twenty-seven remote image addresses for post content, with repeats. Loading them needs
     * network access at runtime; nothing here checks that an address still resolves, so an image
     * loader reading these must cope with failed downloads.
     */
    public static String[] postImageUrls = {
        "https://www.stylevore.com/wp-content/uploads/2019/06/Sonya-Rudskaya-La-imagen-puede-contener-1-persona-primer-plano.jpg",
        "https://media.npr.org/assets/img/2014/10/30/ts_photo_pr0500_0878_hirescrop-copy-97a9f606ce59a8f05c0ab40eda3ce85726c00ab2-s800-c85.jpg",
        "https://wallpapercave.com/wp/wp2586718.jpg",
        "https://mcmscache.epapr.in/post_images/website_197/post_13763180/thumb.jpg",
        "https://english.samajalive.in/wp-content/uploads/2018/08/Huma-Qureshi.jpg",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://media.glamsham.com/download/wallpaper/celebrities/images/v/veena-malik-wallpaper-06-12x9.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg",
        "https://www.iwmbuzz.com/wp-content/uploads/2019/06/neha-kakkar-creates-a-drool-worthy-style-statement-920x518.jpg",
        "https://static.asianetnews.com/images/01dj4bqw4tmxkg32nv01a4fbaq/sunny_710x400xt.gif",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg",
        "https://www.iwmbuzz.com/wp-content/uploads/2019/06/neha-kakkar-creates-a-drool-worthy-style-statement-920x518.jpg",
        "https://static.asianetnews.com/images/01dj4bqw4tmxkg32nv01a4fbaq/sunny_710x400xt.gif",
        "https://www.stylevore.com/wp-content/uploads/2019/06/Sonya-Rudskaya-La-imagen-puede-contener-1-persona-primer-plano.jpg",
        "https://i.pinimg.com/originals/a7/4d/5e/a74d5e29e31a8e5b664a54a80750c653.jpg",
        "https://wallpapercave.com/wp/wp2586718.jpg",
        "https://media.glamsham.com/download/wallpaper/celebrities/images/v/veena-malik-wallpaper-06-12x9.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg",
        "https://www.iwmbuzz.com/wp-content/uploads/2019/06/neha-kakkar-creates-a-drool-worthy-style-statement-920x518.jpg",
        "https://static.asianetnews.com/images/01dj4bqw4tmxkg32nv01a4fbaq/sunny_710x400xt.gif",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg",
        "https://mcmscache.epapr.in/post_images/website_197/post_13763180/thumb.jpg",
        "https://english.samajalive.in/wp-content/uploads/2018/08/Huma-Qureshi.jpg",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg"
    };

    /**
     * Twenty-seven remote image addresses, the same count as postImageUrls, so the two arrays can
     * be walked together with one index without a bounds mismatch. Several entries also appear in
     * postImageUrls and thumbnailUrls, so one image can show in more than one list.
     */
    public static String[] galleryImageUrls = {
        "https://pbs.twimg.com/media/DddkOwnVwAAAD9z.jpg",
        "https://i.pinimg.com/originals/b2/b2/e6/b2b2e62c6a356a81d811ce92a170f935.png",
        "https://m.media-amazon.com/images/M/MV5BMTUxOWJkNDctNjAxOS00ZjY1LWEyMDQtMTRhOGUwN2Y4ZTc1XkEyXkFqcGdeQXVyNDAzNDk0MTQ@._V1_SY1000_CR0,0,800,1000_AL_.jpg",
        "https://m.media-amazon.com/images/M/MV5BYjJjZjcwZDMtZTYzMy00MzBjLWI5OTgtMGNjZDhmNjM0NDQ3XkEyXkFqcGdeQXVyNDAzNDk0MTQ@._V1_.jpg",
        "https://media.glamsham.com/download/wallpaper/celebrities/images/v/veena-malik-wallpaper-06-12x9.jpg",
        "https://i.pinimg.com/originals/60/cf/db/60cfdb96744a9cc380f96b23b1d7550d.jpg",
        "https://i.pinimg.com/originals/40/ed/78/40ed7884d6c8aecf928a768704d1f21e.jpg",
        "https://i.pinimg.com/originals/60/3c/a8/603ca82a1ff9debaf36c1826132430b6.jpg",
        "https://i.pinimg.com/736x/82/cb/f2/82cbf2850dc827119db88c4f8f991ad4.jpg",
        "https://i.pinimg.com/originals/ff/b6/ab/ffb6ab499f584a36231b6748a6c16d36.jpg",
        "https://www.elsetge.cat/myimg/f/76-764272_beautiful-stylish-girl-whatsapp-dp-profile-images-photo.gif",
        "https://4.bp.blogspot.com/-tbyS-IAkGWg/XFlf7zfVrDI/AAAAAAAAApw/CnicXOldgkclsrMh52G2Ewp6KCu1i6yVwCLcBGAs/s1600/IMG_20190205_151600.jpg",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg",
        "https://www.iwmbuzz.com/wp-content/uploads/2019/06/neha-kakkar-creates-a-drool-worthy-style-statement-920x518.jpg",
        "https://static.asianetnews.com/images/01dj4bqw4tmxkg32nv01a4fbaq/sunny_710x400xt.gif",
        "https://www.stylevore.com/wp-content/uploads/2019/06/Sonya-Rudskaya-La-imagen-puede-contener-1-persona-primer-plano.jpg",
        "https://i.pinimg.com/originals/a7/4d/5e/a74d5e29e31a8e5b664a54a80750c653.jpg",
        "https://wallpapercave.com/wp/wp2586718.jpg",
        "https://mcmscache.epapr.in/post_images/website_197/post_13763180/thumb.jpg",
        "https://english.samajalive.in/wp-content/uploads/2018/08/Huma-Qureshi.jpg",
        "https://i.pinimg.com/originals/60/3c/a8/603ca82a1ff9debaf36c1826132430b6.jpg",
        "https://i.pinimg.com/736x/82/cb/f2/82cbf2850dc827119db88c4f8f991ad4.jpg",
        "https://i.pinimg.com/originals/ff/b6/ab/ffb6ab499f584a36231b6748a6c16d36.jpg",
        "https://www.elsetge.cat/myimg/f/76-764272_beautiful-stylish-girl-whatsapp-dp-profile-images-photo.gif",
        "https://i.pinimg.com/originals/d9/17/0e/d9170e96a17ee5840c58aaea7dddffbb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg"
    };

    /**
     * Seventy-eight display strings, the longest array in the class. Entry 0 is the label "Your
     * Story" rather than a person's name, so a list that treats position 0 as the viewer's own
     * slot can read it from here. Some strings differ only in spacing, so comparing them with
     * equals treats them as different names.
     */
    public static String[] displayNames = {
        "Your Story", "Tamannaah Bhatia", "Sonam Kapoor", "Katrina kaif", "M S Dhoni", 
        "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M Dhani", "Neha Kakkar", 
        "Sonam Kapoor", "Katrina kaif", "M Dhani", "Neha Kakkar", "Sonam Kapoor", 
        "Katrina kaif", "M  Dhani", "Neha Kakkar", "Katrina kaif", "M Dhani", 
        "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M  Dhani", "Neha Kakkar", 
        "Katrina kaif", "M S Dhoni", "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", 
        "M  Dhani", "Neha Kakkar", "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", 
        "M Dhani", "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M  Dhani", 
        "Neha Kakkar", "Katrina kaif", "M Dhani", "Neha Kakkar", "Sonam Kapoor", 
        "Katrina kaif", "M  Dhani", "Neha Kakkar", "Katrina kaif", "M Dhani", 
        "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M  Dhani", "Neha Kakkar", 
        "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M Dhani", "Neha Kakkar", 
        "Sonam Kapoor", "Katrina kaif", "M  Dhani", "Neha Kakkar", "Katrina kaif", 
        "M Dhsni", "Neha Kakkar", "Sonam Kapoor", "Katrina kaif", "M  Dhani", 
        "Neha Kakkar", "Katrina kaif", "M Dhani", "Neha Kakkar", "Sonam Kapoor", 
        "Katrina kaif", "M  Dhani", "Neha Kakkar"
    };

    /**
     * Twenty handles with heavy repetition; the same handle appears at many positions, so it
     * cannot serve as a unique key for a list item.
     */
    public static String[] usernames = {
        "tamannah_bhatiya123", "tamannah_bhatiya123", "janhvi_kapoor01", 
        "yami_gautm004", "nehaKakker456", "nehaKakker", "nehaKakker", 
        "nehaKakker", "nehaKakker", "nehaKakker", "tamannah_bhatiya123", 
        "sonamekappor0001", "karen_gillan", "karen_gillan", "karen_gillan", 
        "karen_gillan", "karen_gillan", "karen_gillan", "karen_gillan", "karen_gillan"
    };

    /**
     * Also twenty handles, matching usernames in length, so one index from 0 to 19 is valid in
     * both arrays.
     */
    public static String[] altUsernames = {
        "erica0012", "tamannah1", "janhvi_kapoor01", "karen_gillan", "nehajoti", 
        "surbhi456", "keron34", "nehaKakker", "nehaKakker", "nehaKakker", 
        "nehaKakker", "tamannah_bhatiya123", "sonamekappor0001", "karen_gillan", 
        "karen_gillan", "karen_gillan", "karen_gillan", "karen_gillan", 
        "karen_gillan", "karen_gillan"
    };

    /**
     * Ten handles, the same length as notificationTexts and timestamps, so index 0 to 9 is valid
     * in all three; index 10 or above throws in each of them.
     */
    public static String[] secondaryUsernames = {
        "erica1234007", "olivia_cooke004", "karen_gillan ", "nehaKakkerbbc_99", 
        "nehaKakkerbbc111", "nehaKakker999", "nehaKakker888", "nehaKakker11", 
        "nehaKakker22", "nehaKakker33"
    };

    /**
     * Ten action phrases meant to follow a name; entry 0 differs from the other nine, which are
     * identical.
     */
    public static String[] notificationTexts = {
        "taggeded you in a post.", "liked your photo.", "liked your photo.", 
        "liked your photo.", "liked your photo.", "liked your photo.", 
        "liked your photo.", "liked your photo.", "liked your photo.", 
        "liked your photo."
    };

    /**
     * Ten relative-time labels stored as ready-made text, not times, so nothing sorts or
     * recomputes them; entry 0 differs from the nine identical ones after it.
     */
    public static String[] timestamps = {"21h", "3d ago", "3d ago", "3d ago", "3d ago", "3d ago", "3d ago", "3d ago", "3d ago", "3d ago"};

    /**
     * Four drawable resource ids produced by the Android build from the packaged images, so each
     * value is only valid for this app's own resources and must be passed to resource-loading
     * calls, not shown as a number.
     */
    public static int[] imageResIds = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4};

    /**
     * Four labels, the same count as imageResIds, so one index from 0 to 3 is valid in both. Entry
     * 0 holds no text, while entries 1 to 3 carry a category name.
     */
    public static String[] categoryLabels = {"", "Event", "Tiktok", "Music"};

    /**
     * Five remote image addresses, two of them identical, so the fourth item repeats the third.
     */
    public static String[] thumbnailUrls = {
        "https://i.pinimg.com/originals/b2/b2/e6/b2b2e62c6a356a81d811ce92a170f935.png",
        "https://pbs.twimg.com/media/DddkOwnVwAAAD9z.jpg",
        "https://mcmscache.epapr.in/post_images/website_197/post_13763180/thumb.jpg",
        "https://mcmscache.epapr.in/post_images/website_197/post_13763180/thumb.jpg",
        "https://i.pinimg.com/originals/41/14/e7/4114e7fcd2de4c2a83fb46eda66eff86.jpg"
    };
}
