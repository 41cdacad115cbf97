// Stand-in data: the small data set the shop backend stand-in (BackendServer) serves. It stands in
// for the shop's content (countries, menus, translations, static pages, products, stores, flyers).
package stubs.backend;

final class ShopData {
    private ShopData() {
    }

    /**
     * A category may carry a teaser (an image teaser leading to a product or category: p<id> or
     * c<id>), a grid teaser, a header teaser with its background colour, and a display mode (BIG
     * shows its products as big cards); a section title above its products, a coupon (one of the
     * coupons, with its headline) below them, and the titles of its anchor bar's links to both. Texts keyed by language; prices in euro, converted with the country's currencyRate. A product
     * with variants names its one choice and, per variant, the option chosen, its ids and stock. A
     * product may name its energy efficiency class (energyClass), drawn in that class's colour; a
     * product with little stock left carries the scarcity texts. A country names the payment methods
     * (codes) it allows in a cart's one-click checkout; paymentModes names a one-click payment's code.
     */
    static final String JSON = """
    {
      "countries": [
        {"code": "de", "languages": ["de", "en"], "currency": "EUR", "currencySymbol": "€", "currencyRate": 1.0,
         "vat": 19, "shippingCost": 4.95, "freeShippingFrom": 50, "paymentMethods": ["9003", "9018"],
         "name": {"de": "Deutschland", "en": "Germany"}},
        {"code": "es", "languages": ["es"], "currency": "EUR", "currencySymbol": "€", "currencyRate": 1.0,
         "vat": 21, "shippingCost": 3.99, "freeShippingFrom": 40, "paymentMethods": ["9018"],
         "fadeOutPhase": 1, "fadeOutButtonUrl": "https://apps.example/new",
         "name": {"es": "España"}},
        {"code": "pl", "languages": ["pl"], "currency": "PLN", "currencySymbol": "zł", "currencyRate": 4.3,
         "vat": 23, "shippingCost": 19.99, "freeShippingFrom": 200, "paymentMethods": [],
         "name": {"pl": "Polska"}}
      ],
      "menus": [
        {"menuId": 1, "menuType": "TAB_V2", "menuActionType": "NAVIGATION",
         "items": ["ACTIONS", "FLYER", "SHOPPINGCART", "SHOPPINGLIST",
                   {"MORE": ["STORES", "MARKETING_CLOUD_INBOX", "FEEDBACK", "COUNTRIES", "APPS", {"LEGAL_GROUP": ["IMPRINT", "PRIVACY", {"TERMS": "https://www.example.shop/terms"}]},
                   {"USER_ACCOUNT": ["PRODUCT_REMINDER", "VOUCHER", "SHOPPINGLIST"]},
                   {"SOCIAL_GROUP": [{"FACEBOOK": "https://www.facebook.com/example.shop"}]}, "PLAYSTORE"]}]},
        {"menuId": 2, "menuType": "MORE", "menuActionType": "NAVIGATION",
         "items": ["STORES", "MARKETING_CLOUD_INBOX", "FEEDBACK", "COUNTRIES", "APPS", {"LEGAL_GROUP": ["IMPRINT", "PRIVACY", {"TERMS": "https://www.example.shop/terms"}]},
                   {"USER_ACCOUNT": ["PRODUCT_REMINDER", "VOUCHER", "SHOPPINGLIST"]},
                   {"SOCIAL_GROUP": [{"FACEBOOK": "https://www.facebook.com/example.shop"}]}, "PLAYSTORE"]}
      ],
      "translations": {
        "de": {"navigation_key_actions": "Angebote", "navigation_key_flyer": "Prospekte",
               "navigation_key_shoppingcart": "Warenkorb", "navigation_key_shoppinglist": "Einkaufsliste",
               "navigation_key_more": "Mehr", "navigation_key_stores": "Filialen", "navigation_key_marketing_cloud_inbox": "Postfach",
               "navigation_key_feedback": "Feedback", "navigation_key_countries": "Land wählen", "navigation_key_apps": "Unsere Apps",
               "navigation_key_legal_group": "Rechtliches", "navigation_key_imprint": "Impressum",
               "navigation_key_privacy": "Datenschutz", "navigation_key_terms": "AGB",
               "navigation_key_user_account": "Mein Konto", "navigation_key_product_reminder": "Erinnerungen",
               "navigation_key_voucher": "Coupons", "navigation_key_social_group": "Social Media",
               "navigation_key_facebook": "Facebook", "navigation_key_playstore": "App bewerten",
               "ACTIONS": "Angebote", "FLYER": "Prospekte", "SHOPPINGCART": "Warenkorb", "SHOPPINGLIST": "Einkaufsliste", "MORE": "Mehr",
               "USER_ACCOUNT": "Mein Konto", "filter_brand": "Marke", "filter_price": "Preis",
               "filter_price_asc": "Preis aufsteigend", "filter_price_desc": "Preis absteigend",
               "search_hint": "Wonach suchst du?", "cart_empty": "Dein Warenkorb ist leer"},
        "en": {"navigation_key_actions": "Offers", "navigation_key_flyer": "Flyers",
               "navigation_key_shoppingcart": "Cart", "navigation_key_shoppinglist": "Shopping list",
               "navigation_key_more": "More", "navigation_key_stores": "Stores", "navigation_key_marketing_cloud_inbox": "Inbox",
               "navigation_key_feedback": "Feedback", "navigation_key_countries": "Choose country", "navigation_key_apps": "Our apps",
               "navigation_key_legal_group": "Legal", "navigation_key_imprint": "Imprint",
               "navigation_key_privacy": "Privacy", "navigation_key_terms": "Terms",
               "navigation_key_user_account": "My account", "navigation_key_product_reminder": "Reminders",
               "navigation_key_voucher": "Coupons", "navigation_key_social_group": "Social media",
               "navigation_key_facebook": "Facebook", "navigation_key_playstore": "Rate the app",
               "ACTIONS": "Offers", "FLYER": "Flyers", "SHOPPINGCART": "Cart", "SHOPPINGLIST": "Shopping list", "MORE": "More",
               "USER_ACCOUNT": "My account", "filter_brand": "Brand", "filter_price": "Price",
               "filter_price_asc": "Price ascending", "filter_price_desc": "Price descending",
               "search_hint": "What are you looking for?", "cart_empty": "Your cart is empty"},
        "es": {"navigation_key_actions": "Ofertas", "navigation_key_flyer": "Folletos",
               "navigation_key_shoppingcart": "Cesta", "navigation_key_shoppinglist": "Lista de la compra",
               "navigation_key_more": "Más", "navigation_key_stores": "Tiendas", "navigation_key_marketing_cloud_inbox": "Buzón",
               "navigation_key_feedback": "Opinión", "navigation_key_countries": "Elegir país", "navigation_key_apps": "Nuestras apps",
               "navigation_key_legal_group": "Legal", "navigation_key_imprint": "Aviso legal",
               "navigation_key_privacy": "Privacidad", "navigation_key_terms": "Condiciones",
               "navigation_key_user_account": "Mi cuenta", "navigation_key_product_reminder": "Recordatorios",
               "navigation_key_voucher": "Cupones", "navigation_key_social_group": "Redes sociales",
               "navigation_key_facebook": "Facebook", "navigation_key_playstore": "Valorar la app",
               "ACTIONS": "Ofertas", "FLYER": "Folletos", "SHOPPINGCART": "Cesta", "SHOPPINGLIST": "Lista de la compra", "MORE": "Más",
               "USER_ACCOUNT": "Mi cuenta", "filter_brand": "Marca", "filter_price": "Precio",
               "filter_price_asc": "Precio ascendente", "filter_price_desc": "Precio descendente",
               "search_hint": "¿Qué buscas?", "cart_empty": "Tu cesta está vacía"},
        "pl": {"navigation_key_actions": "Oferty", "navigation_key_flyer": "Gazetki",
               "navigation_key_shoppingcart": "Koszyk", "navigation_key_shoppinglist": "Lista zakupów",
               "navigation_key_more": "Więcej", "navigation_key_stores": "Sklepy", "navigation_key_marketing_cloud_inbox": "Skrzynka",
               "navigation_key_feedback": "Opinia", "navigation_key_countries": "Wybierz kraj", "navigation_key_apps": "Nasze aplikacje",
               "navigation_key_legal_group": "Informacje prawne", "navigation_key_imprint": "Impressum",
               "navigation_key_privacy": "Prywatność", "navigation_key_terms": "Regulamin",
               "navigation_key_user_account": "Moje konto", "navigation_key_product_reminder": "Przypomnienia",
               "navigation_key_voucher": "Kupony", "navigation_key_social_group": "Media społecznościowe",
               "navigation_key_facebook": "Facebook", "navigation_key_playstore": "Oceń aplikację",
               "ACTIONS": "Oferty", "FLYER": "Gazetki", "SHOPPINGCART": "Koszyk", "SHOPPINGLIST": "Lista zakupów", "MORE": "Więcej",
               "USER_ACCOUNT": "Moje konto", "filter_brand": "Marka", "filter_price": "Cena",
               "filter_price_asc": "Cena rosnąco", "filter_price_desc": "Cena malejąco",
               "search_hint": "Czego szukasz?", "cart_empty": "Twój koszyk jest pusty"}
      },
      "staticPages": [
        {"staticPageId": 1, "staticPageType": "css_cake", "content": "<style>body{font-family:sans-serif;margin:8px}</style>"},
        {"staticPageId": 2, "staticPageType": "startext", "content": "<p>* Prices incl. VAT, plus shipping.</p>"},
        {"staticPageId": 3, "staticPageType": "voucher", "content": "<p>One voucher per order.</p>"},
        {"staticPageId": 4, "staticPageType": "tracking", "content": "<p>We use tracking with your consent.</p>"},
        {"staticPageId": 5, "staticPageType": "imprint", "content": "<style>p{margin:0}</style><p>Shop GmbH, Example Street 1, Example City</p>"}
      ],
      "appLinks": [
        {"packageName": "com.example.shop.photos", "title": {"de": "Fotoservice", "en": "Photo service"},
         "subtitle": {"de": "Fotos drucken lassen", "en": "Print your photos"}},
        {"packageName": "com.example.shop.travel", "title": {"de": "Reisen", "en": "Travel"},
         "subtitle": {"de": "Urlaub buchen", "en": "Book a holiday"}}
      ],
      "recalls": [
        {"id": "2026-01", "country": "de",
         "title": {"de": "Rückruf: Kräutertee 100 g", "en": "Recall: herbal tea 100 g"},
         "appetizer": {"de": "Bitte nicht verzehren.", "en": "Please do not consume."},
         "introduction": {"de": "Charge L123 ist betroffen.", "en": "Batch L123 is affected."},
         "details": {"de": "Der Kaufpreis wird erstattet.", "en": "The purchase price is refunded."}},
        {"id": "2026-02", "country": "de",
         "title": {"de": "Rückruf: Akku-Ladegerät", "en": "Recall: battery charger"},
         "appetizer": {"de": "Überhitzungsgefahr.", "en": "Risk of overheating."},
         "introduction": {"de": "Modell CH-2 ist betroffen.", "en": "Model CH-2 is affected."},
         "details": {"de": "Bitte in der Filiale zurückgeben.", "en": "Please return it to a store."}}
      ],
      "emergencyMessages": {
        "pl": [{"id": 1, "targetScreen": "emergency_checkout_screen",
                "headline": "Prace konserwacyjne", "text": "Kasa będzie dziś w nocy krótko niedostępna.",
                "primaryButtonText": "OK", "primaryButtonAction": "close_message",
                "emergencyTypeForTracking": "checkout"},
               {"id": 2, "targetScreen": "emergency_shopping_cart_screen",
                "headline": "Prosimy o aktualizację", "text": "Koszyk wymaga nowszej wersji aplikacji.",
                "primaryButtonText": "Aktualizuj", "primaryButtonAction": "open_appstore",
                "closeButtonAction": "close_app", "emergencyTypeForTracking": "app_blocked"},
               {"id": 3, "targetScreen": "emergency_welcome_screen",
                "headline": "Witamy", "text": "Dostawy mogą dziś potrwać dłużej.",
                "primaryButtonText": "OK", "primaryButtonAction": "close_message",
                "emergencyTypeForTracking": "welcome"}]
      },
      "dealOfTheDay": {"title": {"de": "Angebot des Tages", "en": "Deal of the day", "es": "Oferta del día", "pl": "Okazja dnia"},
                       "button": {"de": "Zum Angebot", "en": "See the deal", "es": "Ver la oferta", "pl": "Zobacz okazję"}},
      "scarcity": {"headline": {"de": "Fast ausverkauft", "en": "Almost sold out", "es": "Casi agotado", "pl": "Prawie wyprzedane"},
                   "text": {"de": "Nur noch %d Stück verfügbar", "en": "Only %d left", "es": "Solo quedan %d", "pl": "Zostało tylko %d szt."}},
      "energyLabel": {"text": {"de": "Energieeffizienzklasse", "en": "Energy efficiency class", "es": "Clase de eficiencia energética", "pl": "Klasa efektywności energetycznej"},
                      "colors": {"A": "#00A651", "B": "#50B848", "C": "#BFD730", "D": "#FFF200", "E": "#FDB913", "F": "#F37021", "G": "#ED1C24"}},
      "categories": [
        {"id": "100", "title": {"de": "Milchprodukte", "en": "Dairy", "es": "Lácteos", "pl": "Nabiał"},
         "teaser": {"title": {"de": "Frische Milch", "en": "Fresh milk"}, "target": "p1001"}},
        {"id": "200", "title": {"de": "Obst & Gemüse", "en": "Fruit & vegetables", "es": "Frutas y verduras", "pl": "Owoce i warzywa"}},
        {"id": "300", "title": {"de": "Haushalt", "en": "Household", "es": "Hogar", "pl": "Dom"}, "displayMode": "BIG",
         "gridTeaser": {"title": {"de": "Technik für die Küche", "en": "Kitchen electronics"},
                        "subtitle": {"de": "Kopfhörer und Ladegeräte", "en": "Headphones and chargers"},
                        "button": {"de": "Zur Technik", "en": "To electronics"}, "target": "c400"}},
        {"id": "400", "title": {"de": "Technik", "en": "Electronics", "es": "Electrónica", "pl": "Elektronika"},
         "backgroundColor": "#e3f2fd", "headerTeaser": true,
         "sectionTitle": {"de": "Kopfhörer und Ladegeräte", "en": "Headphones and chargers"},
         "coupon": {"code": "SAVE5", "headline": {"de": "5 € Rabatt ab 20 € Einkaufswert", "en": "5 € off from 20 € spent"}},
         "anchorLinks": {"products": {"de": "Produkte", "en": "Products"}, "coupon": {"de": "Gutschein", "en": "Voucher"}}}
      ],
      "products": [
        {"id": 1001, "erp": "100001", "ean": "4000000000011", "category": "100", "brand": "Meadowfield", "price": 1.19, "stock": 120,
         "title": {"de": "Frische Vollmilch 1 l", "en": "Fresh whole milk 1 l", "es": "Leche entera 1 l", "pl": "Mleko pełne 1 l"}},
        {"id": 1002, "erp": "100002", "ean": "4000000000028", "category": "100", "brand": "Meadowfield", "price": 0.79, "stock": 80,
         "title": {"de": "Naturjoghurt 500 g", "en": "Natural yogurt 500 g", "es": "Yogur natural 500 g", "pl": "Jogurt naturalny 500 g"}},
        {"id": 1003, "erp": "100003", "ean": "4000000000035", "category": "100", "brand": "Cheeseworks", "price": 2.49, "stock": 3,
         "title": {"de": "Gouda jung 400 g", "en": "Young gouda cheese 400 g", "es": "Queso gouda 400 g", "pl": "Ser gouda 400 g"}},
        {"id": 1004, "erp": "100004", "ean": "4000000000141", "category": "100", "brand": "Hillside", "price": 5.99, "stock": 40,
         "title": {"de": "Rotwein trocken 0,75 l", "en": "Dry red wine 0.75 l", "es": "Vino tinto seco 0,75 l", "pl": "Wino czerwone wytrawne 0,75 l"},
         "ageVerification": {"ageRestriction": "18",
                             "claim": {"de": "Bist du mindestens 18 Jahre alt?", "en": "Are you at least 18 years old?"},
                             "subclaim": {"de": "Alkohol nur ab 18.", "en": "Alcohol only from 18."},
                             "yes": {"de": "Ja", "en": "Yes"}, "no": {"de": "Nein", "en": "No"}}},
        {"id": 2001, "erp": "200001", "ean": "4000000000042", "category": "200", "brand": "Orchard Lane", "price": 1.99, "stock": 60,
         "title": {"de": "Äpfel Elstar 1 kg", "en": "Elstar apples 1 kg", "es": "Manzanas Elstar 1 kg", "pl": "Jabłka Elstar 1 kg"}},
        {"id": 2002, "erp": "200002", "ean": "4000000000059", "category": "200", "brand": "Orchard Lane", "price": 1.29, "stock": 0,
         "title": {"de": "Bananen 1 kg", "en": "Bananas 1 kg", "es": "Plátanos 1 kg", "pl": "Banany 1 kg"}},
        {"id": 3001, "erp": "300001", "ean": "4000000000066", "category": "300", "brand": "Voltix", "price": 39.99, "oldPrice": 49.99, "stock": 15, "energyClass": "B",
         "title": {"de": "Standmixer 1000 W", "en": "Stand blender 1000 W", "es": "Batidora de vaso 1000 W", "pl": "Blender stojący 1000 W"}},
        {"id": 3002, "erp": "300002", "ean": "4000000000073", "category": "300", "brand": "Homeline", "price": 24.99, "stock": 25,
         "title": {"de": "Pfannenset 3-teilig", "en": "Frying pan set 3 pieces", "es": "Set de sartenes 3 piezas", "pl": "Zestaw patelni 3 szt."}},
        {"id": 3003, "erp": "300030", "ean": "4000000000103", "category": "300", "brand": "Homeline", "price": 14.99, "stock": 30,
         "title": {"de": "Küchenschürze", "en": "Kitchen apron", "es": "Delantal de cocina", "pl": "Fartuch kuchenny"},
         "choice": {"de": "Größe", "en": "Size", "es": "Talla", "pl": "Rozmiar"},
         "variants": [{"id": 3031, "erp": "300031", "ean": "4000000000110", "option": "S", "stock": 10},
                      {"id": 3032, "erp": "300032", "ean": "4000000000127", "option": "M", "stock": 12},
                      {"id": 3033, "erp": "300033", "ean": "4000000000134", "option": "L", "stock": 0}]},
        {"id": 4001, "erp": "400001", "ean": "4000000000080", "category": "400", "brand": "Voltix", "price": 19.99, "stock": 40,
         "title": {"de": "Bluetooth Kopfhörer", "en": "Bluetooth headphones", "es": "Auriculares Bluetooth", "pl": "Słuchawki Bluetooth"},
         "contents": [{"name": {"de": "Technische Daten", "en": "Specifications"}, "text": {"de": "Bluetooth 5.3, 30 h Akku", "en": "Bluetooth 5.3, 30 h battery"}}],
         "sizeRating": {"label": {"de": "Passt gut", "en": "Fits well"}, "summary": {"de": "Passform: gut", "en": "Fit: good"}, "votes": [1, 2, 14, 3, 0]}},
        {"id": 4002, "erp": "400002", "ean": "4000000000097", "category": "400", "brand": "Voltix", "price": 12.99, "stock": 8,
         "title": {"de": "USB-Ladegerät 3-fach", "en": "USB charger 3 ports", "es": "Cargador USB 3 puertos", "pl": "Ładowarka USB 3 porty"}}
      ],
      "paymentModes": {"PAYPAL": "9003", "GPAY": "9018"},
      "coupons": [
        {"code": "SAVE5", "amount": 5.0, "minimum": 20.0},
        {"code": "TENPERCENT", "percent": 10}
      ],
      "stores": [
        {"storeId": "DE-101", "country": "de", "name": "Berlin Mitte", "street": "Hauptstraße", "housenumber": "12",
         "zipcode": "10178", "city": "Berlin", "citydistrict": "Mitte", "y": 5252170, "x": 1341480,
         "oh": "Mo-Sa 07:00-21:00", "hasParking": true, "hasBakeshop": true,
         "stock": {"100001": 40, "200001": 12, "300001": 2, "400001": 0}},
        {"storeId": "DE-102", "country": "de", "name": "Hamburg Altona", "street": "Marktweg", "housenumber": "3",
         "zipcode": "22767", "city": "Hamburg", "citydistrict": "Altona", "y": 5355040, "x": 993520,
         "oh": "Mo-Sa 07:00-22:00", "hasParking": false, "hasBakeshop": true,
         "stock": {"100001": 25, "200002": 30, "400001": 6}},
        {"storeId": "ES-201", "country": "es", "name": "Madrid Centro", "street": "Calle Mayor", "housenumber": "5",
         "zipcode": "28012", "city": "Madrid", "citydistrict": "Centro", "y": 4041260, "x": -370230,
         "oh": "L-S 09:00-21:30", "hasParking": true, "hasBakeshop": false,
         "stock": {"100001": 18, "300002": 4}},
        {"storeId": "PL-301", "country": "pl", "name": "Warszawa Śródmieście", "street": "ul. Polna", "housenumber": "8",
         "zipcode": "00-017", "city": "Warszawa", "citydistrict": "Śródmieście", "y": 5223400, "x": 2101070,
         "oh": "Pn-So 06:00-22:00", "hasParking": true, "hasBakeshop": true,
         "stock": {"100002": 50, "400002": 9}}
      ],
      "flyers": [
        {"flyerId": "week-offers", "title": {"de": "Angebote der Woche", "en": "Offers of the week", "es": "Ofertas de la semana", "pl": "Oferty tygodnia"},
         "pages": [[1001, 1002, 1003], [2001, 2002], [3001, 4001]]},
        {"flyerId": "household", "title": {"de": "Haushalt & Technik", "en": "Household & electronics", "es": "Hogar y electrónica", "pl": "Dom i elektronika"},
         "pages": [[3001, 3002], [4001, 4002]]}
      ]
    }
    """;
}
