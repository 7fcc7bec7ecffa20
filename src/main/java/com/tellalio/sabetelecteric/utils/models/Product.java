/*
 * Models one node of a product catalogue tree that is shown in three languages and is stored as a
 * flat table in SQLite. Each node links to its parent through parentId. initProducts builds the
 * fixed catalogue in memory and passes it to ProductHelper to store. createFromDB rebuilds a node
 * from a query row. getTitle picks the name that matches the language in Settings, and it also
 * switches the activity's locale to that language as a side effect.
 */
package com.tellalio.sabetelecteric.utils.models;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellalio.sabetelecteric.utils.Settings;

import java.util.Locale;
import java.util.Vector;

/**
 * Plain mutable holder. All fields are public and are written directly by createFromDB and the
 * constructors, so nothing checks that a node's parentId refers to an existing id.
 */
public class Product {
   public int id;
   /**
    * Id of the enclosing node. The four top-level groups (100, 3, 2, 4) use parent 1, which is not
    * itself an entry in the seeded list.
    */
   public int parentId;

   public String arCatName;

   public String enCatName;

   public String perCatName;

   public String imageUrl;
   /**
    * Free text stored in column 6. The six-argument constructor leaves it null.
    */
   public String comment;
    public Product(){}
    /**
     * Argument order is en, per, ar, comment, imageUrl. The comment comes before the image, which
     * differs from the cursor column order used in createFromDB.
     */
    public Product(int id, int parentId, String enCatName,String perCatName, String arCatName, String comment, String imageUrl) {
        this.id = id;
        this.parentId = parentId;
        this.enCatName=enCatName;
        this.perCatName=perCatName;
        this.arCatName=arCatName;
        this.comment=comment;
        this.imageUrl = imageUrl;
    }
    /**
     * The first argument becomes parentId and the second becomes id, the reverse of the
     * seven-argument constructor. Swapping them silently inverts the tree link.
     */
    public Product(int categoryId,int productId,String enCatName,String perCatName,String arCatName, String imageUrl) {
        this.id = productId;
        this.parentId = categoryId;
        this.perCatName=perCatName;
        this.enCatName=enCatName;
        this.arCatName=arCatName;

        this.imageUrl = imageUrl;
    }
    /**
     * Reads columns by position and not by name. The query must select id, parentId, en, per, ar,
     * imageUrl, comment in exactly this order, with imageUrl before comment, or fields are
     * silently swapped.
     */
    public static Product createFromDB(Cursor cursor) {
        Product product = new Product();
        product.id = cursor.getInt(0);
        product.parentId = cursor.getInt(1);
        product.enCatName = cursor.getString(2);
        product.perCatName = cursor.getString(3);
        product.arCatName = cursor.getString(4);
        product.imageUrl = cursor.getString(5);
        product.comment = cursor.getString(6);

        return product;

    }

    // Builds the built-in product catalogue and caches it in the given database
    public static void initProducts(final ProductHelper productHelper, final SQLiteDatabase productsDb) {
        // The whole catalogue is collected here first, so cacheProducts receives it in one call
        // instead of one row at a time.
        Vector<Product> reads = new Vector<>();
        // Top level of the tree. Each group here has a matching child node further down: 100 is
        // parented directly by the six product lines, 3 owns 300, 4 owns 400 and 2 owns 200. That
        // gives a path such as 1 → 100 → 5 → 28.
        reads.add(new Product(100, 1, "Switches and Sockets","کلید و پریز", "مفاتيح ومآخذ","کلید و پریز", "assets://logo.png"));
        reads.add(new Product(3, 1, "Light industry","صنایع روشنایی", "الصناعات الخفيفة", "صنایع روشنایی", "assets://logo.png"));
        reads.add(new Product(2, 1, "Base","پایه مهتابی", "قاعدة", "پایه مهتابی","assets://logo.png"));
        reads.add(new Product(4, 1, "Clips","کلیپس", "لقطات", "کلیپس","assets://logo.png"));

        //with explicit primary keys set (i.e. ids set manually)

        reads.add(new Product(5, 100, "pardis","پردیس", "بردیس","پردیس", "assets://pardis_1.png"));


        // Id 6 and id 11 are not used among the children of 100, so the product-line ids are not
        // contiguous.
        reads.add(new Product(7, 100, "paniz","پانیز" ,"بانیز","پانیز", "assets://paniz_2.png"));
        reads.add(new Product(8, 100, "persian","پرشین","برشین","پرشین", "assets://persion_1.png"));

        reads.add(new Product(9, 100, "part","پارت","بارت","پارت", "assets://part_1.png"));
        reads.add(new Product(10, 100, "poyan","پویان","بویان","پویان", "assets://puyan_1.png"));



        reads.add(new Product(12, 100, "pars","پارس","بارس","پارس", "assets://pars_1.png"));


        // Intermediate node between group 3 and the lighting items 19–24. Its names repeat those
        // of group 3.
        reads.add(new Product(300, 3, "Light industry","صنایع روشنایی", "الصناعات الخفيفة","صنایع روشنایی", "assets://roshanaei_2.png"));
        reads.add(new Product(19, 300, "lighting 1","روشنایی 1", "مصابيح 1", "روشنایی محیطی", "assets://roshanaei_1.png"));
        reads.add(new Product(20, 300, "lighting 2", "روشنایی 2","مصابيح 1","روشنایی محیطی", "assets://roshanaei_2.png"));
        reads.add(new Product(21, 300, "lighting 3","روشنایی 3", "مصابيح 1","روشنایی محیطی","assets://roshanaei_3.png"));
        reads.add(new Product(22, 300, "lighting 4","روشنایی 4", "مصابيح 1", "روشنایی محیطی","assets://roshanaei_4.png"));
        reads.add(new Product(23, 300, "lighting 5","روشنایی 5", "مصابيح 1", "روشنایی محیطی", "assets://roshanaei_5.png"));
        reads.add(new Product(24, 300, "lighting 6","روشنایی 6", "مصابيح 1","روشنایی محیطی", "assets://roshanaei_6.png"));
        // Intermediate node between group 4 and the clips items 25–27.
        reads.add(new Product(400, 4, "Clips", "کلیپس","کلیبس ", "کلیپس","assets://clips_2.png"));

        //Clips
        reads.add(new Product(25, 400, "clips 1","کلیپس 1", "کلیبس 1","کلیپس نگهدارنده", "assets://clips_1.png"));
        reads.add(new Product(26, 400, "clips 2","کلیپس 2", "کلیبس 2","کلیپس نگهدارنده", "assets://clips_2.png"));
        reads.add(new Product(27, 400, "clips 3","کلیپس 3", "کلیبس 3","کلیپس نگهدارنده",  "assets://clips_3.png"));

        //pardis
        reads.add(new Product(28, 5, "Single Switch Bridge","پردیس تک پل","جسر زر واحدة", "کلید تک پل", "assets://pardis_1.png"));
        // Ids in this list are not unique. The item ids 28 to 35 are reused under each product
        // line, for example 28 under parents 5, 7, 8, 9, 10 and 12. Within one parent an id can
        // also repeat, such as 35 twice under 5. A row is therefore located by more than its id.
        reads.add(new Product(29, 5, "Outlet","پریز","مخرج", "پریز", "assets://pardis_priz.png"));
        reads.add(new Product(30, 5, "Phone Outlet","پریز تلفن","الهاتف المخرج","پریز تلفن", "assets://pardis_tell.png"));
        reads.add(new Product(31, 5, "Double Switch Bridge","کلید دو پل","جسر زر ثانیة","کلید دو پل", "assets://pardis_2pol.png"));
        reads.add(new Product(32, 5,"Bell","زنگ","صدأ","زنگ", "assets://pardis_alarm.png"));
        reads.add(new Product(33, 5, "Network","شبکه","الشبکه","ورودی شبکه", "assets://pardis_shabake.png"));
        reads.add(new Product(34, 5, "poyan","آنتن","هوائي","آنتن", "assets://pardis_anten.png"));
        reads.add(new Product(35, 5, "Cooler","کولر","المبرد","کولر", "assets://pardis_cooler.png"));
        reads.add(new Product(35, 5, "Dimmer","دیمر","ضوء السيارة الصغير","دیمر", "assets://pardis_dimmer.png"));




        //paniz
        reads.add(new Product(28, 7, "Single Switch Bridge","کلید تک پل","جسر زر واحدة", "جسر زر واحدة","assets://paniz_1.png"));
        // Under parent 7, only ids 28 and 29 are listed.
        reads.add(new Product(29, 7, "Outlet", "پریز", "مخرج","ثابت","assets://paniz_2.png"));



        //persian
        reads.add(new Product(28, 8, "Single Switch Bridge","کلید تک پل","جسر زر واحدة", "کلید تک پل","assets://persion_1.png"));
        reads.add(new Product(29, 8, "Outlet","پریز", "مخرج","پریز","assets://persion_priz.png"));
        reads.add(new Product(30, 8, "Phone Outlet","پریز تلفن" ,"الهاتف المخرج","پریز تلفن","assets://persion_tell.png"));
        reads.add(new Product(31, 8, "Double Switch Bridge","کلید دو پل","جسر زر ثانیة", "کلید دو پل","assets://persion_2pol.png"));
        reads.add(new Product(32, 8, "persian","زنگ", "صدأ","زنگ","assets://persion_zang.png"));
        reads.add(new Product(33, 8, "part","کلید زنگ", "تحول صدأ","کلید زنگ","assets://persion_alarm.png"));
        reads.add(new Product(34, 8, "anten", "آنتن","هوائي","آنتن","assets://persion_anten.png"));
        reads.add(new Product(35, 8, "dimmer", "دیمر","ضوء السيارة الصغير","دیمر","assets://persion_dimmer.png"));
        reads.add(new Product(35, 8, "Earth Outlet","پریز ارت","المخرج الأرض","پریز ارت","assets://persion_priz_e.png"));
        reads.add(new Product(35, 8, "Cooler","کولر","المبرد", "کولر","assets://persion_cooler.png"));





        //part
        reads.add(new Product(28, 9, "Single Switch Bridge","کلید تک پل", "جسر زر واحدة","کلید تک پل", "assets://part_1.png"));
        reads.add(new Product(29, 9, "Outlet","پریز","مخرج","پریز", "assets://part_priz.png"));
        // This row shares id 29 and parent 9 with the previous row. Only the names and the image
        // path tell them apart.
        reads.add(new Product(29, 9, "Earth Outlet","پریز ارت","المخرج الأرض", "پریز","assets://part_priz_e.png"));
        reads.add(new Product(30, 9, "Phone Outlet","پریز تلفن","الهاتف المخرج", "پریز تلفن","assets://part_tell.png"));
        reads.add(new Product(31, 9, "Double Switch Bridge","کلید دو پل", "جسر زر ثانیة","کلید دو پل", "assets://part_2pol.png"));
        reads.add(new Product(32, 9, "bell","کلید زنگ","تحول صدأ", "کلید زنگ","assets://part_zang.png"));
        reads.add(new Product(32, 9, "persian","زنگ", "صدأ","زنگ", "assets://part_alarm.png"));
        reads.add(new Product(33, 9, "Staircase","راه پله", "درج", "راه پله","assets://part_pelle.png"));
        reads.add(new Product(34, 9, "anten","آنتن", "هوائي","آنتن", "assets://part_anten.png"));
        reads.add(new Product(34, 9, "cooler","کولر","المبرد", "کولر","assets://part_cooler.png"));
        reads.add(new Product(34, 9, "dimmer", "دیمر","ضوء السيارة الصغير","دیمر", "assets://part_dimmer.png"));




        //puyan
        reads.add(new Product(28, 10, "Single Switch Bridge","کلید تک پل", "جسر زر واحدة","کلید تک پل","assets://puyan_1.png"));
        reads.add(new Product(29, 10, "Outlet","پریز", "مخرج","پریز", "assets://puyan_priz.png"));
        // The English field here holds "sabet" rather than a product label. It is kept as written
        // because getTitle returns it verbatim for the en locale.
        reads.add(new Product(29, 10, "sabet","پریز ارت", "ثابت","پریز", "assets://puyan_priz_e.png"));

        reads.add(new Product(30, 10, "Phone Outlet","پریز تلفن","الهاتف المخرج", "پریز تلفن", "assets://puyan_tell.png"));
        reads.add(new Product(31, 10, "Double Switch Bridge","کلید دو پل","جسر زر ثانیة", "کلید دو پل","assets://puyan_2pol.png"));
        reads.add(new Product(32, 10, "bell","زنگ", "صدأ","زنگ","assets://puyan_alarm.png"));
        reads.add(new Product(33, 10, "Staircase","راه پله", "درج","راه پله","assets://puyan_rahpele.png"));
        reads.add(new Product(34, 10, "anten","آنتن", "هوائي", "آنتن", "assets://puyan_anten.png"));
        // The fourth text argument, the comment, repeats the value of the row above instead of
        // describing this item. The field is stored exactly as given.
        reads.add(new Product(34, 10, "cooler","کولر", "المبرد", "آنتن", "assets://puyan_cooler.png"));
        reads.add(new Product(34, 10, "poyan","دیمر", "ضوء السيارة الصغير", "آنتن", "assets://puyan_dimmer.png"));




        //pars
        reads.add(new Product(28, 12, "Single Switch Bridge","کلید تک پل","جسر زر واحدة", "کلید تک پل", "assets://pars_1.png"));
        // Image paths keep their file extension exactly as written, .JPG in this product line and
        // .png elsewhere.
        reads.add(new Product(29, 12, "Outlet","پریز","مخرج", "پریز", "assets://pars_priz.JPG"));
        reads.add(new Product(30, 12, "Phone Outlet","پریز تلفن","الهاتف المخرج","پریز تلفن", "assets://pars_modem.JPG"));
        reads.add(new Product(31, 12, "Double Switch Bridge","کلید دو پل","جسر زر ثانیة", "کلید دو پل", "assets://pars_2pol.JPG"));
        reads.add(new Product(32, 12, "bell","زنگ","صدأ","زنگ", "assets://pars_zang.JPG"));
        reads.add(new Product(33, 12, "Staircase","راه پله", "درج","راه پله", "assets://pars_kilid.png"));
        reads.add(new Product(34, 12, "poyan", "آنتن", "هوائي", "آنتن", "assets://pars_anten.png"));


        //Base
        reads.add(new Product(200, 2, "Base","پایه مهتابی", "قاعدة","پایه مهتابی","assets://paye_3.png"));

        // Children of node 200, which in turn sits under top-level group 2. Ids 219–224 continue a
        // separate numbering from the switch items.
        reads.add(new Product(219, 200, "Base 1","پایه مهتابی 1", "قاعدة 1","پایه مهتابی", "assets://paye_1.png"));
        reads.add(new Product(220, 200, "Base 2", "پایه مهتابی 2","قاعدة 2","پایه مهتابی", "assets://paye_2.png"));
        reads.add(new Product(221, 200, "Base 3","پایه مهتابی 3", "قاعدة 3","پایه مهتابی","assets://paye_3.png"));
        reads.add(new Product(222, 200, "Base 4","پایه مهتابی 4", "قاعدة 4", "پایه مهتابی","assets://paye_4.png"));
        reads.add(new Product(223, 200, "Base 5","پایه مهتابی 5", "قاعدة 5", "پایه مهتابی", "assets://paye_5.png"));
        reads.add(new Product(224, 200, "Base 6","پایه مهتابی 6", "قاعدة 6","پایه مهتابی", "assets://paye_6.png"));
        // Storing the rows, and how repeated ids are handled when they are written, is left
        // entirely to productHelper.
        productHelper.cacheProducts(reads, productsDb);
    }
    /**
     * Chooses the name by exact match on the stored locale code: "fa" returns perCatName, "en"
     * returns enCatName and "ar" returns arCatName. Any other code returns an empty string and
     * skips setLocale.
     */
    public String getTitle(Activity activity)
    {
        // Starts empty so that a locale outside the three codes yields "" instead of null.
        String title="";

        // Settings.getInstance is called again in each branch. A code that matches nothing costs
        // three lookups.
        if(Settings.getInstance(activity).getLocale().equals("fa"))
        {
            // Calling getTitle changes the application's language, not just the string it returns.
            // A list that titles many products reapplies the same locale once per item.
            setLocale(activity);
            title=perCatName;
        }
        else if(Settings.getInstance(activity).getLocale().equals("en"))
        {
            setLocale(activity);
            title=enCatName;
        }
        else if(Settings.getInstance(activity).getLocale().equals("ar"))
        {
            setLocale(activity);
            title=arCatName;
        }
        // The field is returned as is. A node built through a path that never set the matching
        // name field gives null here.
        return title;
    }


    /**
     * Takes the language code from Settings again instead of from getTitle. Both read the same
     * value, so the applied locale matches the chosen name.
     */
    private void setLocale(Activity activity) {

         String lang=Settings.getInstance(activity).getLocale();
         Locale locale = new Locale(lang);
         // Locale.setDefault changes the default for the whole process, so later formatting
         // anywhere in the app follows this language.
         Locale.setDefault(locale);
         // A fresh Configuration that carries only the locale is applied, not a copy of the
         // activity's current configuration.
         Configuration config = new Configuration();
          config.locale = locale;
          // The current display metrics are passed back unchanged, so only the locale part of the
          // resources is meant to change.
          activity.getResources().updateConfiguration(config,
                activity.getResources().getDisplayMetrics());
    }


}
