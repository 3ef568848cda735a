{"epicks": [
  {"package_name": "com.example.chess", "app_name": "Chess Club", "app_banner": "http://adservice.example/localads/web/images/chess.png"},
  {"package_name": "com.example.recipes", "app_name": "Home Recipes", "app_banner": "http://adservice.example/localads/web/images/recipes.png"},
  {"package_name": "com.example.torch", "app_name": "Torch", "app_banner": "http://adservice.example/localads/web/images/torch.png"},
  {"package_name": "com.example.steps", "app_name": "Step Counter", "app_banner": "http://adservice.example/localads/web/images/steps.png"},
  {"package_name": "com.example.notes", "app_name": "Quick Notes", "app_banner": "http://adservice.example/localads/web/images/notes.png"}
]}
