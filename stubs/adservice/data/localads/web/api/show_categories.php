{"categories": [
  {"cat_id": "1", "cat_name": "Games", "cat_img": "images/games.png"},
  {"cat_id": "2", "cat_name": "Tools", "cat_img": "images/tools.png"}
]}
