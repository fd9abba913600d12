-- Area data shipped as res/raw/area (a SQLite file). Ids count from 1 in each table; pid is the parent's id.
-- Rebuild: rm -f src/main/res/raw/area && sqlite3 src/main/res/raw/area < src/main/res-src/area.sql
CREATE TABLE province (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE city (id INTEGER PRIMARY KEY, pid INTEGER NOT NULL, name TEXT NOT NULL);
CREATE TABLE county (id INTEGER PRIMARY KEY, pid INTEGER NOT NULL, name TEXT NOT NULL);
INSERT INTO province VALUES (1,'广东省'),(2,'浙江省'),(3,'四川省');
INSERT INTO city VALUES (1,1,'广州市'),(2,1,'深圳市'),(3,2,'杭州市'),(4,2,'宁波市'),(5,3,'成都市'),(6,3,'绵阳市');
INSERT INTO county VALUES (1,1,'天河区'),(2,1,'越秀区'),(3,2,'南山区'),(4,2,'福田区'),(5,3,'西湖区'),(6,3,'上城区'),
 (7,4,'海曙区'),(8,4,'江北区'),(9,5,'锦江区'),(10,5,'武侯区'),(11,6,'涪城区'),(12,6,'游仙区');
