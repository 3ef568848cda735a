{"hot_apps": [
  {"package_name": "com.example.puzzle", "app_name": "Puzzle Garden", "app_banner": "http://adservice.example/localads/web/images/puzzle.png"},
  {"package_name": "com.example.notes", "app_name": "Quick Notes", "app_banner": "http://adservice.example/localads/web/images/notes.png"},
  {"package_name": "com.example.weather", "app_name": "Sky Weather", "app_banner": "http://adservice.example/localads/web/images/weather.png"},
  {"package_name": "com.example.radio", "app_name": "Pocket Radio", "app_banner": "http://adservice.example/localads/web/images/radio.png"}
], "epicks": [
  {"package_name": "com.example.chess", "app_name": "Chess Club", "app_banner": "http://adservice.example/localads/web/images/chess.png"},
  {"package_name": "com.example.recipes", "app_name": "Home Recipes", "app_banner": "http://adservice.example/localads/web/images/recipes.png"},
  {"package_name": "com.example.torch", "app_name": "Torch", "app_banner": "http://adservice.example/localads/web/images/torch.png"},
  {"package_name": "com.example.steps", "app_name": "Step Counter", "app_banner": "http://adservice.example/localads/web/images/steps.png"}
]}
