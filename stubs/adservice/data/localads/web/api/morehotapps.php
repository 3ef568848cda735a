{"hot_apps": [
  {"package_name": "com.example.puzzle", "app_name": "Puzzle Garden", "app_banner": "http://adservice.example/localads/web/images/puzzle.png"},
  {"package_name": "com.example.notes", "app_name": "Quick Notes", "app_banner": "http://adservice.example/localads/web/images/notes.png"},
  {"package_name": "com.example.weather", "app_name": "Sky Weather", "app_banner": "http://adservice.example/localads/web/images/weather.png"},
  {"package_name": "com.example.radio", "app_name": "Pocket Radio", "app_banner": "http://adservice.example/localads/web/images/radio.png"},
  {"package_name": "com.example.torch", "app_name": "Torch", "app_banner": "http://adservice.example/localads/web/images/torch.png"}
]}
