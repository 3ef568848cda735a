{"top_apps": [
  {"app_name": "Puzzle Garden", "category": "Games", "package_name": "com.example.puzzle", "app_banner": "http://adservice.example/localads/web/images/puzzle.png", "nod": "250"},
  {"app_name": "Quick Notes", "category": "Tools", "package_name": "com.example.notes", "app_banner": "http://adservice.example/localads/web/images/notes.png", "nod": "1200"},
  {"app_name": "Sky Weather", "category": "Weather", "package_name": "com.example.weather", "app_banner": "http://adservice.example/localads/web/images/weather.png", "nod": "87"},
  {"app_name": "Pocket Radio", "category": "Music", "package_name": "com.example.radio", "app_banner": "http://adservice.example/localads/web/images/radio.png", "nod": "5400"},
  {"app_name": "Chess Club", "category": "Games", "package_name": "com.example.chess", "app_banner": "http://adservice.example/localads/web/images/chess.png", "nod": "31"},
  {"app_name": "Home Recipes", "category": "Food", "package_name": "com.example.recipes", "app_banner": "http://adservice.example/localads/web/images/recipes.png", "nod": "760"},
  {"app_name": "Torch", "category": "Tools", "package_name": "com.example.torch", "app_banner": "http://adservice.example/localads/web/images/torch.png", "nod": "9"},
  {"app_name": "Step Counter", "category": "Health", "package_name": "com.example.steps", "app_banner": "http://adservice.example/localads/web/images/steps.png", "nod": "430"}
]}
