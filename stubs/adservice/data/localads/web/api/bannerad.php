{"bannerads": [
  {"app_package": "com.example.radio", "app_name": "Pocket Radio", "app_desc": "Radio stations of the world in your pocket", "app_icon": "http://adservice.example/localads/web/images/radio.png"}
]}
